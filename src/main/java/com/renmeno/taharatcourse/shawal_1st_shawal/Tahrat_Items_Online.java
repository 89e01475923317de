/*
 * Shows the entries stored under one Child List node of the Firebase Realtime Database as a live
 * list with a running count, and opens the next level for a tapped entry. onCreate reads the node
 * key and heading from the DARS_ID and DARS_TITLE intent extras, points databaseReference at that
 * node, and attaches a value listener that keeps the count text current. onStart builds and starts
 * a FirebaseRecyclerAdapter over the same reference, onStop stops it, and onDestroy detaches the
 * count listener. Tapping a row passes that row's title id and title to Tahrat_Sub_Items_Online.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.renmeno.taharatcourse.R;
import com.renmeno.taharatcourse.shawal_1st_shawal.free_course.Courses;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Tahrat_Items_Online extends AppCompatActivity {

    ImageView pyaraGumbad;

    private static final int PIC_IMAGE = 1;
    private static final int PIC_AUDIO = 1;

    /**
     * Intent extra keys. Tahrat_Sub_Items_Online defines the same literal strings, so a value put
     * here under DARS_ID is found there under its own DARS_ID. Only DARS_ID and DARS_TITLE are
     * read or written in this class.
     */
    public static final String DARS_ID = "DARS_ID";
    public static final String SAWAL_NO = "SAWAL_NO";
    public static final String JAWAB_NO = "JAWAB_NO";
    public static final String DARS_TITLE = "DARS_TITLE";
    public static final String DARS_DETAILS = "DARS_DETAILS";
    public static final String DARS_LINK = "DARS_LINK";
    public static final String DARS_NO = "DARS_NO";
    public static final String DARS_SUB_TITLE = "DARS_SUB_TITLE";
    public static final String TEACHER_NAME = "teachername";
    public static final String TEACHER_ID = "teacherid";

    private Uri imageUri;

    private EditText etSawalNo, etJawabNo, etDetails, etTitleDars, etDarsSubTitle, etDarsNo;

    private RecyclerView mBloglist;

    /**
     * Replaced in every onStart and kept in a field so onStop can stop whichever instance is
     * currently listening.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    /**
     * Held so onDestroy can detach the same listener object that onCreate attached, because
     * removal matches by instance.
     */
    private ValueEventListener countListener;

    /* Progress bar code */
    private ProgressDialog progress;
    private boolean isPlayingSingle = false;
    private MediaPlayer singleMedia;

    FirebaseStorage firebaseStorage;
    StorageReference storageReference;
    private StorageReference folder;

    DatabaseReference databaseReference;
    DatabaseReference databaseTotal;
    private DatabaseReference databasePending;
    CircleImageView profileIcon;

    MaterialButton cancel;
    UploadTask uploadTask;
    UploadTask.TaskSnapshot taskSnapshot;
    TextView tvProgress, tvTitle, tvDesc, tvPostLinkUpdateDialog, tvTotalCount;
    RelativeLayout relative;
    ProgressBar progressBar;

    List<Taharat> blogList;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<Courses> arrayList;
    private int totalCount = 0;
    private TextView tvAudioFileName;
    private TextView tvPendingDisplay;
    Context context;
    View mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taharat_dars_online);
        relative = findViewById(R.id.relative);
        storageReference = FirebaseStorage.getInstance().getReference("post image");

        folder = FirebaseStorage.getInstance().getReference().child("JummaAudio");
        databaseReference = FirebaseDatabase.getInstance().getReference("Child List");


        // getSupportActionBar() returns null when the theme has no action bar, so this line needs
        // a theme that provides one.
        getSupportActionBar().hide();
        tvTitle = findViewById(R.id.tvTitle);


        Intent intent = getIntent();
        String id = intent.getStringExtra(Tahrat_Items_Online.DARS_ID);
        String title = intent.getStringExtra(Tahrat_Items_Online.DARS_TITLE);
        tvTitle.setText(title);
        // The list and the count both read Child List/<DARS_ID>. For example, an extra of "k1"
        // reads Child List/k1. Both listeners are attached to this reference, so it has to be set
        // before either of them is created.
        databaseReference = FirebaseDatabase.getInstance().getReference("Child List").child(id);


        mBloglist = findViewById(R.id.blog_list);
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));

        mLayoutManager = new LinearLayoutManager(Tahrat_Items_Online.this);

        mBloglist.setLayoutManager(mLayoutManager);
        // The adapter field is still null at this point, so the list stays empty until onStart
        // attaches a real adapter.
        mBloglist.setAdapter(firebaseRecyclerAdapter);
        blogList = new ArrayList<>();
        // Keeps this node's data current in the local Firebase cache even while no listener is
        // attached.
        databaseReference.keepSynced(true);
        arrayList = new ArrayList<Courses>();

        tvTotalCount = findViewById(R.id.tvTotalCountdepartment);

        // Fires once with the current data and again on every change below this node, until
        // onDestroy removes it. It counts direct children only, so a node with 3 entries shows "3"
        // whatever each entry holds.
        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // exists() is false when the node holds no data, and that case shows "0" rather
                // than a stale number.
                if (dataSnapshot.exists()) {
                    // show how many children this node has
                    totalCount = (int) dataSnapshot.getChildrenCount();
                    tvTotalCount.setText(Integer.toString(totalCount));
                } else
                    tvTotalCount.setText("0");
            }

            // A failed or denied read is ignored, so the count text keeps whatever it last showed.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



    }

    private void deleteRef(String taharatid) {

        databaseReference.child(taharatid).removeValue();
    }

    /**
     * Builds a 500 ms horizontal shake. CycleInterpolator(7) drives the 10 px offset through seven
     * sine cycles of about 71 ms each, so the view swings between 10 px right and 10 px left of
     * its place and ends where it started.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each child under the node is converted to a Taharat, so its stored fields are matched to
        // Taharat's properties by name.
        FirebaseRecyclerOptions<Taharat> options = new FirebaseRecyclerOptions.Builder<Taharat>()
                .setQuery(databaseReference, Taharat.class).build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Taharat, BlogViewHolder>(options) {
            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.child_listview, parent, false);
                return new BlogViewHolder(mView);
            }

            @Override
            protected void onBindViewHolder(final BlogViewHolder holder, final int position, final Taharat model) {
                // The click listener is set again on every bind. This replaces the listener left
                // on a recycled view by the row it showed before.
                holder.setDetails(model.getTitleId(), model.getTitle(), model.getTitleDescription());

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The position is read at click time rather than taken from the bind.
                        // After rows are inserted or removed above this one, the tap still opens
                        // the entry the row currently shows.
                        Taharat taharat = getItem(holder.getBindingAdapterPosition());
                        Intent intent = new Intent(getApplicationContext(), Tahrat_Sub_Items_Online.class);
                        // The tapped entry's titleId becomes the next screen's key under Taharat
                        // List. For example, a titleId of "t7" makes that screen read Taharat
                        // List/t7.
                        intent.putExtra(DARS_ID, taharat.getTitleId());
                        intent.putExtra(DARS_TITLE, taharat.getTitle());
                        startActivity(intent);
                    }
                });

            }
        };
        // The adapter receives data only after startListening, so rows appear once the first
        // snapshot of the node arrives.
        firebaseRecyclerAdapter.startListening();
        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        public BlogViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * The row layout has to contain tvTitleHome and tvDes1Home, because both views are looked
         * up on each call rather than cached in the holder.
         */
        public void setDetails(String taharatid, String title, String description) {
            TextView taharatTitletv = itemView.findViewById(R.id.tvTitleHome);
            taharatTitletv.setText(title);

            TextView taharatDesc1tv = itemView.findViewById(R.id.tvDes1Home);
            taharatDesc1tv.setText(description);

        }
    }

    @Override
    public void onBackPressed() {
        // A player is stopped and released only while it is playing. The field is then cleared so
        // later checks see no player.
        if (singleMedia != null && singleMedia.isPlaying()) {
            singleMedia.stop();
            singleMedia.release();
            singleMedia = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Stopping here pairs with startListening in onStart, so an adapter that the next onStart
        // replaces does not go on receiving updates.
        super.onStop();
        // onStart builds and starts a new adapter each time.
        firebaseRecyclerAdapter.stopListening();

        if (singleMedia != null && singleMedia.isPlaying()) {
            singleMedia.stop();
            singleMedia.release();
            singleMedia = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal has to go through the same reference the listener was added to in onCreate,
        // otherwise the listener stays attached and keeps updating the count.
        databaseReference.removeEventListener(countListener);
        if (singleMedia != null && singleMedia.isPlaying()) {
            singleMedia.stop();
            singleMedia.release();
            singleMedia = null;
        }
    }

}
