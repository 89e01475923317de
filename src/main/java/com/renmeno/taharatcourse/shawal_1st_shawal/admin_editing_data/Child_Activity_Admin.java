/*
 * Admin editor for the entries under one node of Child List, chosen by the HoMEID extra. While the
 * screen is started, a value listener mirrors that node into courseList and rebuilds a
 * Child_ListView adapter on each change. A tap opens Taharat_List_Admin for the entry, a long
 * press opens an update/delete dialog, and addTopic pushes a new Model under a generated key. Both
 * dialogs assign the etTitle and etDescription fields, which courseUpdate reads.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

public class Child_Activity_Admin extends AppCompatActivity {
    DatabaseReference databaseReference;
    /**
     * The adapter wraps this same list, so list indexes and click positions match.
     */
    List<Model> courseList;
    ListView listView;
    EditText etTitle,etDescription;
    /**
     * Kept so onStop can remove exactly the listener that onStart added.
     */
    ValueEventListener listListener;
    public static final String CHILDIDADMIN = "CHILDIDADMIN";
    public static final String CHILDNAMEADMIN = "CHILDNAMEADMIN";

    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_admin);
        databaseReference = FirebaseDatabase.getInstance().getReference("Child List");


        listView =findViewById(R.id.listViewUpload);
        courseList=new ArrayList<>();
        // Sets keepSynced on the whole Child List node, before databaseReference is narrowed
        // below.
        databaseReference.keepSynced(true);

        tvTitle=findViewById(R.id.tvTile);

        Intent intent = getIntent();
        // These literal keys match Home_Fragment_Admin's HoMEID and HOMENAME constants; the id
        // becomes a path segment below, so the extra has to be present.
        String courseId = intent.getStringExtra("HoMEID");
        String courseName = intent.getStringExtra("HOMENAME");
        tvTitle.setText(courseName);

        // From here on every read and write in this activity is relative to Child List/<courseId>.
        databaseReference = FirebaseDatabase.getInstance().getReference("Child List").child(courseId);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Model model = courseList.get(position);

                // Passes the tapped entry's key and title on under the CHILDIDADMIN and
                // CHILDNAMEADMIN extras.
                Intent intent =new Intent(Child_Activity_Admin.this, Taharat_List_Admin.class);
                intent.putExtra(CHILDIDADMIN,model.getTitleId());
                intent.putExtra(CHILDNAMEADMIN,model.getTitle());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Model model =courseList.get(position);
                showUpdatedialog(model.getTitleId(),model.getTitle(),model.getTitleDescription());
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    private void showUpdatedialog(final String titleId, final String name, String titleDes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.update_topic_dialog,null);
        builder.setView(view);
        builder.setTitle("Updating\n"+name);
        final AlertDialog alertDialog =builder.create();
        alertDialog.show();

        // Points the shared etTitle and etDescription fields at this dialog's inputs, so
        // courseUpdate reads the prefilled or edited values.
        etTitle=view.findViewById(R.id.etTitleName);
        etTitle.setText(name);
        etDescription=view.findViewById(R.id.etDescriptionDetails);
        etDescription.setText(titleDes);


        Button btnUpdate =view.findViewById(R.id.update);
        Button btnDel =view.findViewById(R.id.delete);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseUpdate(titleId);
                alertDialog.dismiss();
            }
        });
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseDelete(titleId);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Writes only title and titleDescription under Child List/<courseId>/<cId>, leaving titleId in
     * place; blank inputs are written as empty strings. The toast does not wait for the write, and
     * the caller ignores the returned true.
     */
    private boolean courseUpdate(String cId) {
        String courseName = etTitle.getText().toString().trim();
        String courseDescription = etDescription.getText().toString().trim();
        HashMap<String, Object> result = new HashMap<>();
        result.put("title", courseName);
        result.put("titleDescription", courseDescription);

        databaseReference.child(cId).updateChildren(result);
        Toast.makeText(this, "Topic Updated Successfully", Toast.LENGTH_LONG).show();

        return true;
    }

    private void courseDelete(String tId) {
        // Removes two nodes: Child List/<tId> at the top level through drTopic, and Child
        // List/<courseId>/<tId> through databaseReference.
        DatabaseReference drTopic = FirebaseDatabase.getInstance().getReference("Child List").child(tId);
        drTopic.setValue(null);
        databaseReference.child(tId).removeValue();
    }

    /**
     * Has the public void (View) shape Android requires for a layout android:onClick handler.
     */
    public void addTopic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogNeeded = layoutInflater.inflate(R.layout.add_topic_dialog, null);
        builder.setView(dialogNeeded);
        builder.setTitle("Add Topic");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        etTitle = dialogNeeded.findViewById(R.id.etTitleName);

        etDescription=dialogNeeded.findViewById(R.id.etDescriptionDetails);
        Button btnAdd = dialogNeeded.findViewById(R.id.btnAdd);
        // One player per dialog, released whenever the dialog is dismissed, by Add or by
        // cancelling.
        final MediaPlayer errorSound = MediaPlayer .create(this,R.raw.error);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                errorSound.release();
            }
        });


        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String title = etTitle.getText().toString().trim();
                // A blank title returns without dismissing, so the dialog stays open; the
                // description is checked only after the title passes.
                if (TextUtils.isEmpty(title)) {
                    etTitle.startAnimation(shakeError());
                    errorSound.start();
                    etTitle.setError("This fields can't be blank");
                    return;
                }
                String titleDes = etDescription.getText().toString().trim();
                if (TextUtils.isEmpty(titleDes)) {
                    etDescription.startAnimation(shakeError());
                    errorSound.start();
                    etDescription.setError("This fields can't be blank");
                    return;
                }

                if (!TextUtils.isEmpty(title)) {
                    // push() makes a new unique key on the client, and the Model stores that same
                    // key as its titleId, so update and delete can locate the node from a list
                    // item.
                    String id = databaseReference.push().getKey();
                    Model courseTitleInfo = new Model(id, title,titleDes);
                    databaseReference.child(id).setValue(courseTitleInfo);
                    Toast.makeText(Child_Activity_Admin.this, "Topic Added", Toast.LENGTH_LONG).show();
                }
                else Toast.makeText(Child_Activity_Admin.this, "You should enter a title", Toast.LENGTH_LONG).show();
                alertDialog.dismiss();
            }

        });

    }
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Fires with the current data and again on each change; the list is cleared and refilled
        // each time, so deleted entries disappear.
        listListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                courseList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Firebase maps each child onto Model, which needs a no-argument constructor
                    // and matching property accessors.
                    Model courseTitle = postSnapshot.getValue(Model.class);
                    courseList.add(courseTitle);


                }

                // A new adapter is set on each change rather than notifying the old one.
                Child_ListView mAdapter = new Child_ListView(Child_Activity_Admin.this, courseList);
                listView.setAdapter(mAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart; without it each restart would add another listener while the old
        // ones kept firing.
        databaseReference.removeEventListener(listListener);
    }
}
