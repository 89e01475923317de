/*
 * Exercises the three read-only browse screens over records written straight into the default
 * database. Lessons sit under "Taharat", a lesson's parts under "Child List/<lesson key>" and a
 * part's items under "Taharat List/<part key>", each a Model kept under its push key. Tests move
 * down a level by tapping the first row and check each screen's title, count and rows. They also
 * check that count and rows follow records as they come and go, and that each screen stops reading
 * while stopped and stops counting once destroyed.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal;

import static com.renmeno.taharatcourse.Screens.follow;
import static com.renmeno.taharatcourse.Screens.open;
import static com.renmeno.taharatcourse.Screens.rows;
import static com.renmeno.taharatcourse.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renmeno.taharatcourse.R;
import com.renmeno.taharatcourse.Screens;
import com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job: browse the lessons, their parts and their items, over records stored as the admin screens store them. */
@RunWith(RobolectricTestRunner.class)
public class LessonsBrowseTest {

    @Before
    public void setUp() {
        // The database outlives each test, so without this a record from an earlier test would be
        // counted here.
        Screens.reset();
    }

    /** Stores a Model under a new push key, as the admin screens do, and gives the key. */
    private static String store(String node, String title, String description) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(node);
        // The key is made on the client before the write, and the same key goes into the Model as
        // its id, so a record's id matches its node.
        String id = reference.push().getKey();
        reference.child(id).setValue(new Model(id, title, description));
        return id;
    }

    private static ViewGroup list(Activity screen) {
        return screen.findViewById(R.id.blog_list);
    }

    /** Taps the first row, and checks that the screen it opens shows the row's title, the count and the rows. */
    private static Activity openFirstRow(Activity screen, Class<?> next, String title, String count, String... rows)
            throws ClassNotFoundException {
        list(screen).getChildAt(0).performClick();
        // follow opens the started screen with the intent that started it, so the key the tapped
        // row put into the extras reaches the next level.
        Activity opened = follow(screen);
        assertEquals(next, opened.getClass());
        assertEquals(title, text(opened, R.id.tvTitle));
        assertEquals(count, text(opened, R.id.tvTotalCountdepartment));
        // rows lays the list out first, because a list that was never laid out has no row views
        // and would read as empty.
        assertEquals(asList(rows), rows(list(opened), R.id.tvTitleHome, R.id.tvDes1Home));
        return opened;
    }

    @Test
    public void lessonsPartsAndItemsOpenInTurnFromTheLauncher() throws Exception {
        // Builds one chain of three levels: two lessons, two parts under the first lesson and
        // three items under the first part. The second lesson and the second part have no children
        // and are never opened.
        String wudu = store("Taharat", "Wudu", "Washing before prayer");
        store("Taharat", "Ghusl", "The full bath");
        String farz = store("Child List/" + wudu, "Farz of wudu", "Four acts");
        store("Child List/" + wudu, "Sunnah of wudu", "What the Prophet did");
        store("Taharat List/" + farz, "Face", "From hairline to chin");
        store("Taharat List/" + farz, "Arms", "Up to the elbows");
        store("Taharat List/" + farz, "Feet", "Up to the ankles");

        Activity lessons = open(Tahrat_Dars_Online.class);
        assertEquals("2", text(lessons, R.id.tvTotalCountdepartment));
        // The test expects the rows in the order the records were stored.
        assertEquals(asList("Wudu | Washing before prayer", "Ghusl | The full bath"),
                rows(list(lessons), R.id.tvTitleHome, R.id.tvDes1Home));

        Activity parts = openFirstRow(lessons, Tahrat_Items_Online.class, "Wudu", "2",
                "Farz of wudu | Four acts", "Sunnah of wudu | What the Prophet did");
        openFirstRow(parts, Tahrat_Sub_Items_Online.class, "Farz of wudu", "3",
                "Face | From hairline to chin", "Arms | Up to the elbows", "Feet | Up to the ankles");
    }

    @Test
    public void anEmptyNodeCountsZeroAndTheCountFollowsRecordsThatComeAndGo() {
        Activity lessons = open(Tahrat_Dars_Online.class);
        // text idles the main looper, so each count here is read after the screen's listener has
        // handled the latest write.
        assertEquals("0", text(lessons, R.id.tvTotalCountdepartment));
        assertEquals(asList(), rows(list(lessons), R.id.tvTitleHome, R.id.tvDes1Home));

        String wudu = store("Taharat", "Wudu", "Washing before prayer");
        assertEquals("1", text(lessons, R.id.tvTotalCountdepartment));
        assertEquals(asList("Wudu | Washing before prayer"), rows(list(lessons), R.id.tvTitleHome, R.id.tvDes1Home));

        // Removing the record must bring the count back to 0, which shows the count is kept live
        // and not read once at open.
        FirebaseDatabase.getInstance().getReference("Taharat").child(wudu).removeValue();
        assertEquals("0", text(lessons, R.id.tvTotalCountdepartment));
        assertEquals(asList(), rows(list(lessons), R.id.tvTitleHome, R.id.tvDes1Home));
    }

    /**
     * Stops the screen, which holds one record, and stores another under its node: the list lets go
     * of the database until the screen starts again, and the count stops following it once the
     * screen is closed.
     */
    private static void checkTheScreenLetsGoWhenItStopsAndCloses(ActivityController<? extends Activity> controller,
            String node) {
        Activity screen = controller.setup().get();
        // Stopping must detach the list's adapter: after idle it reports no items at all, neither
        // the one it held nor the two now stored.
        controller.pause().stop();
        store(node, "Added", "While stopped");
        Screens.idle();
        assertEquals(0, ((RecyclerView) list(screen)).getAdapter().getItemCount());
        controller.restart().resume();
        // After restart the list reads the node again and shows both the first record and the one
        // added while stopped.
        assertEquals(2, rows(list(screen), R.id.tvTitleHome, R.id.tvDes1Home).size());

        controller.pause().stop().destroy();
        store(node, "Added", "After closing");
        // Once the screen is destroyed the count stays at 2 although a third record exists, so the
        // count's listener goes away with the screen.
        assertEquals("2", text(screen, R.id.tvTotalCountdepartment));
    }

    @Test
    public void eachScreenLetsGoOfTheDatabaseWhenItStopsAndCloses() {
        // One record per level, so each screen holds exactly one record before the helper adds
        // another.
        String wudu = store("Taharat", "Wudu", "Washing before prayer");
        String farz = store("Child List/" + wudu, "Farz of wudu", "Four acts");
        store("Taharat List/" + farz, "Face", "From hairline to chin");
        checkTheScreenLetsGoWhenItStopsAndCloses(Robolectric.buildActivity(Tahrat_Dars_Online.class), "Taharat");
        // The parent key travels in the extra named by the previous screen's class, and the node
        // the helper writes to is built from the same key.
        checkTheScreenLetsGoWhenItStopsAndCloses(Robolectric.buildActivity(Tahrat_Items_Online.class,
                new Intent().putExtra(Tahrat_Dars_Online.DARS_ID, wudu)), "Child List/" + wudu);
        checkTheScreenLetsGoWhenItStopsAndCloses(Robolectric.buildActivity(Tahrat_Sub_Items_Online.class,
                new Intent().putExtra(Tahrat_Items_Online.DARS_ID, farz)), "Taharat List/" + farz);
    }
}
