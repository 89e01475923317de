/*
 * Lists free course offers from the 'FreeCourse' database node and lets a user ask to join one
 * over WhatsApp. onCreate attaches two listeners: one copies the WhatsApp node's 'number' into
 * tvNumber, the other shows the offer count or an empty-state message. onDestroy removes both.
 * onStart builds a FirebaseRecyclerAdapter on the same node, and onStop stops it. Each row's apply
 * button opens showPromo, which requires a name and then calls SendwhatsApp to send the course and
 * name to the number held in tvNumber.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.free_course;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renmeno.taharatcourse.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class Free_Course_Offer extends AppCompatActivity {

    /**
     * databaseReference points at 'FreeCourse' and serves both the count listener and the recycler
     * query.
     */
    DatabaseReference databaseReference, databaseTotal;
    private RecyclerView mBloglist;
    View mView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rebuilt and started in each onStart, so onStop stops the instance that was started most
     * recently.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    /**
     * Child count of the 'FreeCourse' node, updated by countListener.
     */
    private int totalCount = 0;
    TextView tvTotal, tvTotalCount, tvDisplayNoCourse;
    ImageView pyaraMakkah, pyaraGumbad;
    /**
     * tvCoursename is reassigned each time showPromo opens a dialog, and SendwhatsApp reads it
     * back, so the message carries the course of the latest dialog.
     */
    TextView salat_salam, registration, onlineRegistration, tvCoursename, tvPromocode, tdate, tvDiscount, tvRegister;
    private ArrayList<FreeCourse> arrayList;
    List<FreeCourse> blogList;
    List<FreeCourse> registerList;
    Matcher m;
    private TextView tvNoOffer;
    /**
     * etName belongs to the latest join dialog; both the blank-name check and SendwhatsApp read
     * it.
     */
    EditText etName, etContactNumber;
    private DatabaseReference databaseWhatsAppBtnClick;
    private DatabaseReference databaseDiscountBtnClick;
    private DatabaseReference databaseNumber;
    /**
     * Kept so onDestroy can remove what onCreate added; both listeners stay active while the
     * screen is stopped.
     */
    private ValueEventListener numberListener, countListener;
    /**
     * Holds the WhatsApp number as text, and SendwhatsApp reads the number back from it.
     */
    private TextView tvNumber;
    int countDiscount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free__course__offer);

        databaseNumber = FirebaseDatabase.getInstance("https://course-database.example/").getReference("WhatsApp");

        tvNumber = findViewById(R.id.tvNumber);
        // Each change to the WhatsApp node sets tvNumber from that node's 'number' child, once per
        // child the node has, so a node with no children leaves tvNumber as it was.
        numberListener = databaseNumber.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot userSnapShot : dataSnapshot.getChildren()) {
                    String number = dataSnapshot.child("number").getValue(String.class);
                    tvNumber.setText(number);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // getSupportActionBar() returns null when the theme has no action bar, so this call needs
        // a theme that provides one.
        getSupportActionBar().hide();

        tvDisplayNoCourse = findViewById(R.id.tvDisplayNoCourse);

        tvTotal = findViewById(R.id.tvTotal);

        databaseReference = FirebaseDatabase.getInstance("https://course-database.example/").getReference("FreeCourse");

        mBloglist = findViewById(R.id.blog_list);
        // Declares that the list's own size does not change with its contents, so item changes do
        // not force the RecyclerView itself to be measured again.
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));
        mLayoutManager = new LinearLayoutManager(this);
        // This second manager replaces the one set just above; mLayoutManager is the one in use.
        mBloglist.setLayoutManager(mLayoutManager);

        // firebaseRecyclerAdapter is still null at this point; onStart creates the real adapter
        // and sets it.
        mBloglist.setAdapter(firebaseRecyclerAdapter);

        blogList = new ArrayList<>();
        databaseReference.keepSynced(true);

        arrayList = new ArrayList<>();
        // exists() is false when the node is missing or empty, which shows '0' and the no-course
        // message. Otherwise the child count is shown; for example, three offers show '3' and hide
        // the message. getChildrenCount returns a long, which is cast to int here.
        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    totalCount = (int) dataSnapshot.getChildrenCount();
                    tvTotal.setText(Integer.toString(totalCount));
                    tvDisplayNoCourse.setVisibility(View.GONE);

                } else {
                    tvTotal.setText("0");
                    tvDisplayNoCourse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();


        // The query is the whole 'FreeCourse' node, and each child becomes one FreeCourse row in
        // key order.
        FirebaseRecyclerOptions<FreeCourse> options =
                new FirebaseRecyclerOptions.Builder<FreeCourse>()
                        .setQuery(databaseReference, FreeCourse.class)
                        .build();

        // The adapter shows nothing until startListening is called, which is why it is started
        // right after it is built.
        firebaseRecyclerAdapter =
                new FirebaseRecyclerAdapter<FreeCourse, BlogViewHolder>(options) {
                    @Override
                    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                        // Passing the parent with attachToRoot false gives the row the
                        // RecyclerView's layout params and leaves attaching it to the
                        // RecyclerView. mView ends up holding only the last row inflated.
                        mView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.free_listview_user, parent, false);

                        return new BlogViewHolder(mView);
                    }

                    @Override
                    protected void onBindViewHolder(@NonNull final BlogViewHolder holder, final int position, @NonNull final FreeCourse model) {

                        holder.setDetails(model.getCourseId(), model.getLastDateJoin(), model.getCourseName(), model.getCourseDuration(), model.getCourseTime(), model.getCourseFor());

                        // The click listener is set again on every bind, so a recycled row always
                        // opens the dialog for the course it currently shows.
                        holder.imageApply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPromo(model.getCourseId(), model.getCourseName());
                            }
                        });

                    }
                };
        firebaseRecyclerAdapter.startListening();
        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the adapter's database listener while the screen is hidden; the next onStart
        // builds a new adapter.
        firebaseRecyclerAdapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These listeners are removed only here, so they keep updating the views while the screen
        // is stopped.
        databaseNumber.removeEventListener(numberListener);
        databaseReference.removeEventListener(countListener);
    }

    /**
     * Static, so it holds no reference to the activity. It caches only the apply button;
     * setDetails looks up the text views on each call.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {

        MaterialButton imageApply;

        public BlogViewHolder(View itemView) {
            super(itemView);
            imageApply = itemView.findViewById(R.id.imageApply);
        }

        /**
         * courseId is not shown; the other five values fill the row's five TextViews.
         */
        public void setDetails(String courseId, String lastDateJoin, String courseName, String courseDuration, String courseTime, String courseFor) {

            TextView tvOfferLastDate = itemView.findViewById(R.id.tvOfferLastDate);
            tvOfferLastDate.setText(lastDateJoin);

            TextView tvListCourseName = itemView.findViewById(R.id.tvListCourseName);
            tvListCourseName.setText(courseName);

            TextView tvCourseDuration = itemView.findViewById(R.id.tvCourseDuration);
            tvCourseDuration.setText(courseDuration);

            TextView tvClassTime = itemView.findViewById(R.id.tvClassTime);
            tvClassTime.setText(courseTime);

            TextView tvOnlyFor = itemView.findViewById(R.id.tvOnlyFor);
            tvOnlyFor.setText(courseFor);

        }
    }

    /**
     * Shows the join dialog with courseName in tvCoursename and asks for the user's name in
     * etName.
     */
    private void showPromo(final String courseId, String courseName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.promo_alert_free, null);
        builder.setView(dialogView);
        builder.setTitle("Join Free Course");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.pdlg_default_animation;

        tvCoursename = dialogView.findViewById(R.id.tvCoursename);
        tvCoursename.setText(courseName);

        etName = dialogView.findViewById(R.id.etName);

        final MaterialButton moreApply = dialogView.findViewById(R.id.imageApply);
        // One error-sound player per dialog. onDismiss releases it, and it runs whichever way the
        // dialog closes.
        final MediaPlayer errorSound = MediaPlayer.create(this, R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                errorSound.release();
            }
        });

        moreApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String displayName = etName.getText().toString().trim();

                // A blank or whitespace-only name keeps the dialog open with an inline error, a
                // shake and the error sound. Otherwise SendwhatsApp runs before dismiss, while
                // this dialog's fields still hold the entered values.
                if (TextUtils.isEmpty(displayName)) {

                    etName.setError("This fields can't be blank");
                    etName.startAnimation(shakeError());
                    errorSound.start();

                } else {
                    SendwhatsApp();
                    alertDialog.dismiss();
                }
            }
        });


    }

    public TranslateAnimation shakeError() {
        // Same shake as the admin screen: a 10 px swing, seven cycles, 500 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    public void SendwhatsApp() {

        // The number is whatever text tvNumber holds, which is the last 'number' value loaded from
        // the database, or the layout's own text if none has arrived yet.
        String number = tvNumber.getText().toString();
        String appName = getResources().getString(R.string.app_name);

        // The asterisks mark bold text in WhatsApp. For example, course 'Course A' and name
        // 'Student' give '*Free Course Offer*\n*Course Name*\nCourse A\n*My name is*\nStudent\nApp
        // Name', with the app name following directly without a space.
        String message = "*Free Course Offer*\n*Course Name*\n" + tvCoursename.getText().toString() + "\n*My name is*\n" + etName.getText().toString() + "\nApp Name" + appName;
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        // Replaces the ACTION_MAIN set just above; only ACTION_VIEW with the link below takes
        // effect.
        whatsappIntent.setAction(Intent.ACTION_VIEW);
        // Limiting the intent to the WhatsApp package makes startActivity throw
        // ActivityNotFoundException when that app is not installed, which is told to the user.
        whatsappIntent.setPackage("com.whatsapp");
        // Uri.encode escapes the message's spaces and newlines for the text parameter, while the
        // number is inserted unchanged.
        whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(message)));
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }

    }

}
