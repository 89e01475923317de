/*
 * Shows the entries under one Taharat List node of the Firebase Realtime Database as a live list
 * with a running count. This is the level reached by tapping a row in Tahrat_Items_Online.
 * onCreate takes the node key and heading from the DARS_ID and DARS_TITLE extras, points
 * databaseReference at that node, and attaches a value listener that keeps the count text current.
 * onStart builds and starts a FirebaseRecyclerAdapter over the same reference, onStop stops it,
 * and onDestroy removes the count listener. Rows display a title and description and have no tap
 * action.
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

public class Tahrat_Sub_Items_Online extends AppCompatActivity {

    ImageView pyaraGumbad;

    private static final int PIC_IMAGE = 1;
    private static final int PIC_AUDIO = 1;

    /**
     * Intent extra keys, equal in value to the ones Tahrat_Items_Online uses when it starts this
     * screen. Only DARS_ID and DARS_TITLE are read here.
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
     * Rebuilt in each onStart and held in a field so onStop can stop the current instance.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    /**
     * Kept so onDestroy can remove the exact listener object that onCreate added.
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


        // This call needs a theme with an action bar, since getSupportActionBar() returns null
        // without one.
        getSupportActionBar().hide();
        databaseReference = FirebaseDatabase.getInstance().getReference("Taharat List");
        tvTitle = findViewById(R.id.tvTitle);


        Intent intent = getIntent();
        String id = intent.getStringExtra(DARS_ID);
        String title =  intent.getStringExtra(DARS_TITLE);

        tvTitle.setText(title);
        // Both the list and the count read Taharat List/<DARS_ID>, where DARS_ID is the tapped
        // row's titleId. For example, "t7" reads Taharat List/t7. This has to be set before the
        // listener and the adapter are attached.
        databaseReference = FirebaseDatabase.getInstance().getReference("Taharat List").child(id);


        mBloglist = findViewById(R.id.blog_list);
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));

        mLayoutManager = new LinearLayoutManager(Tahrat_Sub_Items_Online.this);

        mBloglist.setLayoutManager(mLayoutManager);
        // firebaseRecyclerAdapter is still null here, so rows appear only after onStart attaches a
        // real adapter.
        mBloglist.setAdapter(firebaseRecyclerAdapter);
        blogList = new ArrayList<>();
        // Keeps this node mirrored in the local Firebase cache even when nothing is listening to
        // it.
        databaseReference.keepSynced(true);
        arrayList = new ArrayList<Courses>();

        tvTotalCount = findViewById(R.id.tvTotalCountdepartment);

        // Runs once with the current data and again on every change, until onDestroy removes it.
        // It counts direct children only, for example 4 entries shows "4".
        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // exists() is false for a node with no data, which shows "0". Otherwise the number
                // of direct children is shown, so 4 entries display "4".
                if (dataSnapshot.exists()) {
                    // show how many children this node has
                    totalCount = (int) dataSnapshot.getChildrenCount();
                    tvTotalCount.setText(Integer.toString(totalCount));
                } else
                    tvTotalCount.setText("0");
            }

            // A cancelled or denied read is ignored, and the count keeps its last value.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



    }

    private void deleteRef(String taharatid) {

        databaseReference.child(taharatid).removeValue();
    }

    /**
     * Returns a 500 ms shake of 10 px along X. The seven-cycle CycleInterpolator makes each swing
     * about 71 ms, moving the view from 10 px right to 10 px left and back to its start.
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
        // Every child of the node is converted into a Taharat by matching stored field names to
        // Taharat's properties.
        FirebaseRecyclerOptions<Taharat> options = new FirebaseRecyclerOptions.Builder<Taharat>()
                .setQuery(databaseReference, Taharat.class).build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Taharat, BlogViewHolder>(options) {
            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The sub_child_listview layout has to contain tvTitleHome and tvDes1Home, because
                // setDetails looks them up by those ids.
                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sub_child_listview, parent, false);
                return new BlogViewHolder(mView);
            }

            @Override
            protected void onBindViewHolder(final BlogViewHolder holder, final int position, final Taharat model) {
                // Rows here only show text. No click listener is set, so tapping a row does
                // nothing.
                holder.setDetails(model.getTitleId(), model.getTitle(), model.getTitleDescription());

            }
        };
        // The adapter starts filling rows only after startListening, as snapshots of the node
        // arrive.
        firebaseRecyclerAdapter.startListening();
        mBloglist.setAdapter(firebaseRecyclerAdapter);
    }

    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        public BlogViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Looks up both text views on each bind instead of caching them in the holder, then sets
         * the title and description.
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
        // A player is stopped and released only if it is playing, and the field is cleared
        // afterwards.
        if (singleMedia != null && singleMedia.isPlaying()) {
            singleMedia.stop();
            singleMedia.release();
            singleMedia = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Stopping here pairs with startListening in onStart, so the adapter that the next onStart
        // replaces stops receiving updates.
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
        // The listener has to be removed from the same reference it was added to in onCreate,
        // otherwise it stays attached and keeps updating the count.
        databaseReference.removeEventListener(countListener);
        if (singleMedia != null && singleMedia.isPlaying()) {
            singleMedia.stop();
            singleMedia.release();
            singleMedia = null;
        }
    }

}
