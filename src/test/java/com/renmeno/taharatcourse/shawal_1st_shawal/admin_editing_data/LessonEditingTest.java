/*
 * Drives the three admin editing screens. Home_Fragment_Admin keeps lessons under "Taharat",
 * Child_Activity_Admin keeps a lesson's parts under "Child List/<lesson key>" and
 * Taharat_List_Admin keeps a part's items under "Taharat List/<part key>". Helpers press the add
 * button and fill its dialog, long-press a row for the update and delete dialog, tap a row to
 * follow into the next level, and read a node straight from the database. Tests check what the
 * lists show and what is stored, that blank fields are refused, and that lists pause while their
 * screen is stopped.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data;

import static com.renmeno.taharatcourse.Screens.follow;
import static com.renmeno.taharatcourse.Screens.open;
import static com.renmeno.taharatcourse.Screens.rows;
import static com.renmeno.taharatcourse.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseError;
import com.renmeno.taharatcourse.R;
import com.renmeno.taharatcourse.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job: the admin adds, renames and deletes lessons, parts and items through the dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LessonEditingTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Presses the screen's add button and fills the dialog; gives the dialog after Add. */
    private static AlertDialog add(Activity screen, String title, String description) {
        screen.findViewById(R.id.add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etTitleName)).setText(title);
        ((EditText) dialog.findViewById(R.id.etDescriptionDetails)).setText(description);
        dialog.findViewById(R.id.btnAdd).performClick();
        // The dialog is returned even when Add closed it, so callers can check whether it is still
        // showing and can read its fields.
        return dialog;
    }

    private static List<String> shown(Activity screen) {
        return rows(screen.findViewById(R.id.listViewUpload), R.id.tvTitleHome, R.id.tvDes1Home);
    }

    private static AlertDialog longPress(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listViewUpload);
        // The long-click listener is called directly with the row's view, and the position doubles
        // as the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Activity tap(Activity screen, int position) throws Exception {
        ListView list = screen.findViewById(R.id.listViewUpload);
        // The item click starts the next level's screen, and follow opens that screen with the
        // intent that started it.
        list.performItemClick(list.getChildAt(position), position, position);
        return follow(screen);
    }

    private static DataSnapshot stored(String path) {
        // A one-slot array lets the anonymous listener hand the snapshot back. It stays null if no
        // callback runs while the looper idles.
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Screens.idle();
        return read[0];
    }

    /**
     * Stops the screen and stores a topic under its node: the list waits while the screen is
     * stopped, and shows the topic once the screen starts again.
     */
    private static void checkTheListWaitsWhileStopped(ActivityController<? extends Activity> controller, String node) {
        Activity screen = controller.setup().get();
        controller.pause().stop();
        // The record is written straight to the node with a fixed id rather than through the
        // dialog, so only the list's reaction is tested.
        FirebaseDatabase.getInstance().getReference(node).push().setValue(new Model("id", "Added", "While stopped"));
        assertEquals(asList(), shown(screen));
        controller.restart().resume();
        assertEquals(asList("Added | While stopped"), shown(screen));
    }

    @Test
    public void eachListStopsFollowingTheDatabaseWhileItsScreenIsStopped() {
        checkTheListWaitsWhileStopped(Robolectric.buildActivity(Home_Fragment_Admin.class), "Taharat");
        checkTheListWaitsWhileStopped(Robolectric.buildActivity(Child_Activity_Admin.class,
                new Intent().putExtra(Home_Fragment_Admin.HoMEID, "lesson")), "Child List/lesson");
        checkTheListWaitsWhileStopped(Robolectric.buildActivity(Taharat_List_Admin.class,
                new Intent().putExtra(Child_Activity_Admin.CHILDIDADMIN, "part")), "Taharat List/part");
    }

    @Test
    public void addsRenamesDeletesAndGoesDownThreeLevels() throws Exception {
        Activity lessons = open(Home_Fragment_Admin.class);
        AlertDialog dialog = add(lessons, "Wudu", "Washing before prayer");
        assertFalse(dialog.isShowing());
        assertEquals("Topic Added", ShadowToast.getTextOfLatestToast());
        add(lessons, "Tayammum", "Dry ablution");
        add(lessons, "Ghusl", "The full bath");
        assertEquals(asList("Wudu | Washing before prayer", "Tayammum | Dry ablution", "Ghusl | The full bath"), shown(lessons));

        dialog = longPress(lessons, 0);
        // The update dialog's title carries the row's current title, and the dialog opens with the
        // row's description already filled in.
        assertEquals("Updating\nWudu", shadowOf(dialog).getTitle().toString());
        assertEquals("Washing before prayer", ((EditText) dialog.findViewById(R.id.etDescriptionDetails)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etTitleName)).setText("Wudu (ablution)");
        dialog.findViewById(R.id.update).performClick();
        assertFalse(dialog.isShowing());
        // Row 1 is Tayammum, so deleting it leaves the renamed lesson and Ghusl.
        longPress(lessons, 1).findViewById(R.id.delete).performClick();
        assertEquals(asList("Wudu (ablution) | Washing before prayer", "Ghusl | The full bath"), shown(lessons));
        DataSnapshot wudu = stored("Taharat").getChildren().iterator().next();
        // A record added through the dialog keeps its push key as titleId, unlike the fixed id
        // used in the stopped-list check.
        assertEquals(wudu.getKey(), wudu.getValue(Model.class).getTitleId());

        Activity parts = tap(lessons, 0);
        assertEquals(Child_Activity_Admin.class, parts.getClass());
        assertEquals("Wudu (ablution)", text(parts, R.id.tvTile));
        add(parts, "Farz of wudu", "Four acts");
        assertEquals(asList("Farz of wudu | Four acts"), shown(parts));

        Activity items = tap(parts, 0);
        assertEquals(Taharat_List_Admin.class, items.getClass());
        assertEquals("Farz of wudu", text(items, R.id.tvTile));
        // At the item level an empty description is accepted and stored, and it shows as the empty
        // second half of the row.
        add(items, "Face", "");
        assertEquals(asList("Face | "), shown(items));
        // The part's key is read back from the database because the dialog made it, and the item
        // must sit under that key.
        String part = stored("Child List/" + wudu.getKey()).getChildren().iterator().next().getKey();
        assertEquals("Face", stored("Taharat List/" + part).getChildren().iterator().next().getValue(Model.class).getTitle());
    }

    @Test
    public void aBlankTitleOrDescriptionKeepsTheDialogOpenAndStoresNothing() {
        Activity lessons = open(Home_Fragment_Admin.class);
        // A title of one space counts as blank: the title field gets the error, the animation and
        // a sound, and the dialog stays open.
        AlertDialog dialog = add(lessons, " ", "Washing before prayer");
        EditText title = dialog.findViewById(R.id.etTitleName);
        assertEquals("This fields can't be blank", title.getError().toString());
        assertNotNull(title.getAnimation());
        assertEquals(ShadowMediaPlayer.State.STARTED, Screens.sounds.get(0).getState());
        assertTrue(dialog.isShowing());

        title.setText("Wudu");
        EditText description = dialog.findViewById(R.id.etDescriptionDetails);
        // With the title fixed, an empty description in the lesson dialog is refused the same way.
        description.setText("");
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals("This fields can't be blank", description.getError().toString());
        assertTrue(dialog.isShowing());
        // Neither press stored anything, so the whole lessons node is still empty.
        assertNull(stored("Taharat").getValue());
        assertEquals(asList(), shown(lessons));
    }
}
