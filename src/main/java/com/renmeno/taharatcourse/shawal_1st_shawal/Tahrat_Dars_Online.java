/*
 * Activity that lists every child of the "Taharat" node in the Realtime Database and shows how
 * many there are. onCreate sets up the RecyclerView, keeps the node synced, and attaches a value
 * listener that writes the child count into tvTotalCount. Each onStart builds a
 * FirebaseRecyclerAdapter that binds each child as a Taharat into a row, and tapping a row opens
 * Tahrat_Items_Online with that entry's id and title. onStop stops the adapter and onDestroy
 * removes the count listener, so each pair is set up and torn down in the same lifecycle span.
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

public class Tahrat_Dars_Online extends AppCompatActivity {

    ImageView pyaraGumbad;
    TextView tvTitle, tvDesc;
    private TextView tvPendingDisplay;
    FirebaseStorage firebaseStorage;
    UploadTask.TaskSnapshot taskSnapshot;
    ProgressBar progressBar;
    TextView tvProgress, tvPostLinkUpdateDialog;
    RelativeLayout relative;
    CircleImageView profileIcon;
    UploadTask uploadTask;
    StorageReference storageReference;
    DatabaseReference databaseReference, databaseTotal;
    private DatabaseReference databasePending;
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter;
    private ValueEventListener countListener;
    Context context;

    List<Taharat> blogList;

    View mView;

    private RecyclerView mBloglist;

    private ArrayList<Courses> arrayList;
    private ProgressDialog progress;
    private LinearLayoutManager mLayoutManager;
    private static final int PIC_IMAGE = 1, PIC_AUDIO = 1;
    MaterialButton cancel;
    private EditText etDarsNo, etDetails, etTitleDars, etJawabNo, etSawalNo, etDarsSubTitle;
    private Uri imageUri;
    private StorageReference folder;
    TextView tvTotalCount;
    /**
     * Latest child count from the listener in onCreate; a node with 12 children sets it to 12, and
     * the text view shows "12".
     */
    private int totalCount = 0;
    private TextView tvAudioFileName;
    /**
     * Player that onBackPressed, onStop and onDestroy each stop, release and null, but only while
     * it is playing, so a nulled player is never released twice.
     */
    private MediaPlayer singleMedia;
    private boolean isPlayingSingle = false;

    /**
     * Intent extra keys; this class only puts DARS_ID and DARS_TITLE.
     */
    public static final String DARS_ID = "DARS_ID";
    public static final String DARS_NO = "DARS_NO";
    public static final String JAWAB_NO = "JAWAB_NO";
    public static final String SAWAL_NO = "SAWAL_NO";
    public static final String DARS_SUB_TITLE = "DARS_SUB_TITLE";
    public static final String DARS_TITLE = "DARS_TITLE";
    public static final String DARS_DETAILS = "DARS_DETAILS";
    public static final String DARS_LINK = "DARS_LINK";
    public static final String TEACHER_NAME = "teachername";
    public static final String TEACHER_ID = "teacherid";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taharat_dars_online);
        relative = findViewById(R.id.relative);

        storageReference = FirebaseStorage.getInstance().getReference("post image");
        folder = FirebaseStorage.getInstance().getReference().child("JummaAudio");
        getSupportActionBar().hide();
        // The list query, the count listener and deleteRef all work on this one node reference.
        databaseReference = FirebaseDatabase.getInstance().getReference("Taharat");
        mBloglist = findViewById(R.id.blog_list);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // relaying out itself on each update.
        mBloglist.setHasFixedSize(true);
        mBloglist.setLayoutManager(new LinearLayoutManager(this));
        mLayoutManager = new LinearLayoutManager(this);

        mBloglist.setLayoutManager(mLayoutManager);
        mBloglist.setAdapter(firebaseRecyclerAdapter);
        blogList = new ArrayList<Taharat>();
        // Keeps this node's data fresh in the local cache even while no listener is attached, so
        // with the disk persistence turned on at startup the list can still load offline.
        databaseReference.keepSynced(true);
        arrayList = new ArrayList<Courses>();
        tvTotalCount = findViewById(R.id.tvTotalCountdepartment);
        // Fires once with the current (possibly cached) data and again on every change, so the
        // count stays live until onDestroy removes it.
        countListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A node with no children does not exist, so that case goes to the branch that
                // shows "0".
                if (dataSnapshot.exists()) {
                    // getChildrenCount returns a long, and this cast narrows it to int.
                    totalCount = (int) dataSnapshot.getChildrenCount();
                    tvTotalCount.setText(Integer.toString(totalCount));

                } else {
                    tvTotalCount.setText("0");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Removes the child with this key under "Taharat"; the adapter and the count listener then see
     * the change and update the list and the total.
     */
    private void deleteRef(String refKey) {
        databaseReference.child(refKey).removeValue();
    }

    /**
     * Returns an unstarted animation that moves a view up to 10 px right and back;
     * CycleInterpolator(7) fits seven cycles into 500 ms, about 71 ms each, and the caller must
     * start it on a view.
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

        // Binds the adapter to the whole node, ordered by key, with each child mapped into a
        // Taharat.
        FirebaseRecyclerOptions<Taharat> options =
                new FirebaseRecyclerOptions.Builder<Taharat>()
                        .setQuery(databaseReference, Taharat.class)
                        .build();
        // A new adapter is built on every onStart to pair with the stopListening call in onStop.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Taharat, BlogViewHolder>(options) {
            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // mView is overwritten on each inflate, so it only ever holds the most recently
                // created row.
                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_home, parent, false);

                return new BlogViewHolder(mView);
            }

            @Override
            protected void onBindViewHolder(final BlogViewHolder holder, final int position, final Taharat model) {
                holder.setDetails(model.getTitleId(),model.getTitle(), model.getTitleDescription());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from the bind
                        // parameter, because rows can shift after binding when the data changes.
                        Taharat taharat = getItem(holder.getBindingAdapterPosition());
                        Intent singleActivity = new Intent(getApplicationContext(), Tahrat_Items_Online.class);
                        singleActivity.putExtra(DARS_ID, taharat.getTitleId());
                        singleActivity.putExtra(DARS_TITLE, taharat.getTitle());
                        startActivity(singleActivity);

                    }
                });

            }
        };
        // Attaches the adapter's database listener; without this call no rows are ever delivered.
        firebaseRecyclerAdapter.startListening();

        // Replaces whatever adapter was set in onCreate with the one built here.
        mBloglist.setAdapter(firebaseRecyclerAdapter);

    }

    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        public BlogViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up both text views on every bind and shows only the title and description.
         */
        public void setDetails(String dars_id,String dars_title, String dars_detail) {
            TextView tvTitle = itemView.findViewById(R.id.tvTitleHome);
            tvTitle.setText(dars_title);
            TextView tvDes1 = itemView.findViewById(R.id.tvDes1Home);
            tvDes1.setText(dars_detail);
        }
    }



    @Override
    public void onBackPressed() {

        if (singleMedia != null && singleMedia.isPlaying()) {
            singleMedia.stop();
            singleMedia.release();
            singleMedia = null;

        }

        super.onBackPressed();
    }

    @Override
    protected void onStop() {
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
        // Detaches the count listener so it stops writing to this destroyed activity's views and
        // no longer holds a reference to it.
        databaseReference.removeEventListener(countListener);
        if (singleMedia != null && singleMedia.isPlaying()) {
            singleMedia.stop();
            singleMedia.release();
            singleMedia = null;
        }
    }
}
