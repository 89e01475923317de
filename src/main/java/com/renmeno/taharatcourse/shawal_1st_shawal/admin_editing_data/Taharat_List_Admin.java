/*
 * Admin screen that lists, adds, edits and deletes topics stored under one child of the 'Taharat
 * List' database node. The child's key and display name arrive as intent extras. onStart attaches
 * a value listener that refills courseList and sets a fresh adapter on each change, and onStop
 * detaches it. A long press opens an edit dialog whose buttons call courseUpdate or courseDelete,
 * and addTopic opens an add dialog. Both dialogs store their EditTexts in the shared etTitle and
 * etDescription fields, which the update and add code then read.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renmeno.taharatcourse.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Taharat_List_Admin extends AppCompatActivity {

    /**
     * First points at the root node, then onCreate replaces it with the selected child; every
     * later read and write goes through that child reference.
     */
    DatabaseReference databaseReference;
    /**
     * Reassigned by whichever dialog opened last, so the update and add code always read the
     * fields of the dialog currently shown.
     */
    EditText etTitle, etDescription, etDetails;
    ListView listView;
    TextView tvTitle;
    /**
     * Refilled in snapshot order by the onStart listener, so a ListView position indexes the
     * matching topic directly.
     */
    List<Model> courseList;
    /**
     * Kept so that onStop removes the same listener that onStart added.
     */
    ValueEventListener listListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taharat_list_admin);

        databaseReference = FirebaseDatabase.getInstance().getReference("Taharat List");

        listView = findViewById(R.id.listViewUpload);
        courseList = new ArrayList<>();
        // keepSynced applies to the root 'Taharat List' node, because databaseReference is
        // narrowed to the child only a few lines below.
        databaseReference.keepSynced(true);
        tvTitle = findViewById(R.id.tvTile);
        Intent intent = getIntent();
        // childId selects the node under 'Taharat List' whose topics are listed; childName is only
        // displayed in tvTitle.
        String childId = intent.getStringExtra("CHILDIDADMIN");
        String childName = intent.getStringExtra("CHILDNAMEADMIN");
        tvTitle.setText(childName);
        databaseReference = FirebaseDatabase.getInstance().getReference("Taharat List").child(childId);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Model model = courseList.get(position);
                showUpdatedialog(model.getTitleId(), model.getTitle(), model.getTitleDescription());
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });


    }

    /**
     * id is the topic's key under the selected child. title and titleDes prefill the fields, so an
     * unchanged field is written back as it was.
     */
    private void showUpdatedialog(final String id, String title, String titleDes) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.update_topic_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Updating\n" + title);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        etTitle = dialogView.findViewById(R.id.etTitleName);
        etTitle.setText(title);
        etDescription = dialogView.findViewById(R.id.etDescriptionDetails);
        etDescription.setText(titleDes);

        final Button update = dialogView.findViewById(R.id.update);
        final Button delete = dialogView.findViewById(R.id.delete);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseUpdate reads this dialog's EditTexts, so it runs before the dialog is
                // dismissed.
                courseUpdate(id);
                alertDialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseDelete(id);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * updateChildren writes only the title and titleDescription keys and leaves titleId and any
     * other keys of the topic untouched. Both values are trimmed, and an empty title is stored as
     * an empty string. The toast appears as soon as the call returns, without waiting for the
     * database to confirm the write, and the method returns true on every path.
     */
    private boolean courseUpdate(String id) {

        String title = etTitle.getText().toString().trim();
        String titleDescription = etDescription.getText().toString().trim();


        Map<String, Object> updates = new HashMap<>();
        updates.put("title", title);
        updates.put("titleDescription", titleDescription);

        databaseReference.child(id).updateChildren(updates);
        Toast.makeText(Taharat_List_Admin.this, "Topic Updated Successfully", Toast.LENGTH_LONG).show();

        return true;
    }

    /**
     * Deletes the key id in two places: directly under the root 'Taharat List' node, and under the
     * selected child, where the listed topic lives. Writing null with setValue and calling
     * removeValue both delete a node.
     */
    private void courseDelete(String id) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference rootReference = database.getReference("Taharat List");
        rootReference.child(id).setValue(null);

        databaseReference.child(id).removeValue();

    }

    public void addTopic(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.add_topic_dialog, null);
        builder.setView(dialogView);
        builder.setTitle("Add Topic");

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        etTitle = dialogView.findViewById(R.id.etTitleName);
        etDescription = dialogView.findViewById(R.id.etDescriptionDetails);

        Button addTopic = dialogView.findViewById(R.id.btnAdd);
        // A new error sound player is created each time the add dialog opens, and released when
        // the dialog closes.
        final MediaPlayer errorSound = MediaPlayer.create(this, R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                errorSound.release();
            }
        });

        addTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = etTitle.getText().toString().trim();
                // Trimming turns a whitespace-only title into an empty one. Such a title shakes
                // the field, plays the error sound and shows an inline error, and the dialog stays
                // open for another try.
                if (TextUtils.isEmpty(title)) {

                    etTitle.startAnimation(shakeError());
                    errorSound.start();

                    etTitle.setError("This fields can't be blank");

                } else {

                    String description = etDescription.getText().toString().trim();

                    if (!TextUtils.isEmpty(title)) {

                        // push().getKey() makes a unique key locally without a server round trip.
                        // The key is also stored in the topic as titleId, so a later long-press
                        // edit can address this node.
                        String id = databaseReference.push().getKey();

                        Model model = new Model(id, title, description);

                        // Writes the whole Model, with keys taken from its getters; the onStart
                        // listener then receives the new topic and redraws the list.
                        databaseReference.child(id).setValue(model);

                        Toast.makeText(Taharat_List_Admin.this, "Topic Added", Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(Taharat_List_Admin.this, "You should enter a title", Toast.LENGTH_LONG).show();
                    }

                    // Reached only after a non-empty title was written, so a failed validation
                    // never closes the dialog.
                    alertDialog.dismiss();

                }


            }

        });
    }

    /**
     * This functions is to shake the error
     **/

    public TranslateAnimation shakeError() {
        // CycleInterpolator(7) swings the view between 10 px either side of its place, seven times
        // within 500 ms, which gives the shake.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    @Override
    public void onStart() {
        super.onStart();

        listListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first because each event delivers the whole child node, not only what
                // changed.
                courseList.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Model model = postSnapshot.getValue(Model.class);
                    courseList.add(model);
                }

                // A new adapter is built and set on every change, so the rows always mirror
                // courseList.
                ListView_01 adapter = new ListView_01(Taharat_List_Admin.this, courseList);
                listView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches onStart, so updates stop while the screen is hidden and no second listener piles
        // up when the screen returns.
        databaseReference.removeEventListener(listListener);
    }
}
