/*
 * Free_Course_Offer reads the database named by COURSE_DATABASE, not the default one. It takes
 * offers from "FreeCourse", each a FreeCourse record, and a contact number from "WhatsApp/number".
 * The screen shows the offer count, a no-course text when there are no offers, the number and one
 * row per offer. Apply on a row opens a dialog which, once a name is given, starts a WhatsApp view
 * intent carrying the number and a message about that course. Tests cover sending, a blank name,
 * no offers, a missing WhatsApp and what the screen keeps following once stopped or closed.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.free_course;

import static com.renmeno.taharatcourse.Screens.COURSE_DATABASE;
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

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renmeno.taharatcourse.R;
import com.renmeno.taharatcourse.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job: a user sees the free course offers and applies for one over WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class FreeCourseOfferTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Stores two offers and the WhatsApp number as the server holds them, then opens the screen. */
    private static Free_Course_Offer openWithTwoOffers() {
        // Records stored in the default database would never reach this screen.
        DatabaseReference database = FirebaseDatabase.getInstance(COURSE_DATABASE).getReference();
        database.child("WhatsApp/number").setValue("923001234567");
        // After the key, the FreeCourse arguments are the last date, the course name, the
        // duration, the class time and who the course is for, matching how the asserts below pair
        // them with the row's fields.
        database.child("FreeCourse/c1").setValue(new FreeCourse("c1", "31 Dec", "Basic Taharat", "4 weeks", "8 pm", "Sisters"));
        database.child("FreeCourse/c2").setValue(new FreeCourse("c2", "15 Jan", "Salah", "6 weeks", "9 pm", "Everyone"));
        return open(Free_Course_Offer.class);
    }

    /** Presses Apply on the given row and gives the dialog it opens. */
    private static AlertDialog apply(Free_Course_Offer offers, int row) {
        RecyclerView list = offers.findViewById(R.id.blog_list);
        // The row texts are not used here. rows is called only so the list creates and lays out
        // its row views before one is clicked.
        rows(list, R.id.tvListCourseName, R.id.tvOfferLastDate); // lays the rows out
        // The row's Apply view and the dialog's send button share the id imageApply.
        list.getChildAt(row).findViewById(R.id.imageApply).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsTheOffersAndSendsTheApplicationToWhatsApp() {
        Free_Course_Offer offers = openWithTwoOffers();
        assertEquals("2", text(offers, R.id.tvTotal));
        assertEquals(View.GONE, offers.findViewById(R.id.tvDisplayNoCourse).getVisibility());
        assertEquals("923001234567", text(offers, R.id.tvNumber));
        RecyclerView list = offers.findViewById(R.id.blog_list);
        assertEquals(asList("Basic Taharat | 31 Dec", "Salah | 15 Jan"),
                rows(list, R.id.tvListCourseName, R.id.tvOfferLastDate));
        View first = list.getChildAt(0);
        assertEquals("4 weeks 8 pm Sisters", ((TextView) first.findViewById(R.id.tvCourseDuration)).getText()
                + " " + ((TextView) first.findViewById(R.id.tvClassTime)).getText()
                + " " + ((TextView) first.findViewById(R.id.tvOnlyFor)).getText());

        // Row 1 is the second offer stored, Salah, and the dialog names that course.
        AlertDialog dialog = apply(offers, 1);
        assertEquals("Join Free Course", shadowOf(dialog).getTitle().toString());
        assertEquals("Salah", ((TextView) dialog.findViewById(R.id.tvCoursename)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etName)).setText("Ayesha");
        dialog.findViewById(R.id.imageApply).performClick();

        assertFalse(dialog.isShowing());
        Intent whatsApp = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // clearQuery keeps the scheme, host and path, so the address is checked apart from its
        // phone and text parameters.
        assertEquals("https://api.whatsapp.com/send", whatsApp.getData().buildUpon().clearQuery().toString());
        assertEquals("923001234567", whatsApp.getData().getQueryParameter("phone"));
        // The message puts fixed headings around the course name and the typed name, with new
        // lines between them, and ends with the app name.
        assertEquals("*Free Course Offer*\n*Course Name*\nSalah\n*My name is*\nAyesha\nApp NameTaharat Course",
                whatsApp.getData().getQueryParameter("text"));
    }

    @Test
    public void aBlankNameKeepsTheDialogOpenAndSendsNothing() {
        Free_Course_Offer offers = openWithTwoOffers();
        AlertDialog dialog = apply(offers, 0);
        // Send is pressed while the name field has never been filled.
        dialog.findViewById(R.id.imageApply).performClick();

        EditText name = dialog.findViewById(R.id.etName);
        assertEquals("This fields can't be blank", name.getError().toString());
        assertNotNull(name.getAnimation());
        assertEquals(ShadowMediaPlayer.State.STARTED, Screens.sounds.get(0).getState());
        assertTrue(dialog.isShowing());
        // No intent was started, so no message went out.
        assertNull(shadowOf(offers).getNextStartedActivity());
    }

    @Test
    public void noOffersShowsTheNoCourseTextAndZero() {
        // Opened on an empty database, without the two offers the helper stores.
        Free_Course_Offer offers = open(Free_Course_Offer.class);
        assertEquals("0", text(offers, R.id.tvTotal));
        assertEquals(View.VISIBLE, offers.findViewById(R.id.tvDisplayNoCourse).getVisibility());
    }

    @Test
    public void withoutWhatsAppTheApplicationSaysSoAndTheScreenStays() {
        Free_Course_Offer offers = openWithTwoOffers();
        // From here Robolectric fails to start an intent that no activity resolves, as on a device
        // without WhatsApp. The screen must catch that failure and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AlertDialog dialog = apply(offers, 0);
        ((EditText) dialog.findViewById(R.id.etName)).setText("Ayesha");
        dialog.findViewById(R.id.imageApply).performClick();

        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertFalse(offers.isFinishing());
    }

    @Test
    public void theListLetsGoOfTheDatabaseWhenTheScreenStopsAndTheCountWhenItCloses() {
        ActivityController<Free_Course_Offer> controller = Robolectric.buildActivity(Free_Course_Offer.class).setup();
        Free_Course_Offer offers = controller.get();
        controller.pause().stop();
        DatabaseReference database = FirebaseDatabase.getInstance(COURSE_DATABASE).getReference();
        database.child("FreeCourse/c1").setValue(new FreeCourse("c1", "31 Dec", "Basic Taharat", "4 weeks", "8 pm", "Sisters"));
        Screens.idle();
        // While stopped the adapter holds no items, even after idle has delivered the new offer.
        assertEquals(0, ((RecyclerView) offers.findViewById(R.id.blog_list)).getAdapter().getItemCount());
        controller.restart().resume();
        // After restart the list reads the node again and shows the offer added while it was
        // stopped.
        assertEquals(asList("Basic Taharat | 31 Dec"), rows(offers.findViewById(R.id.blog_list), R.id.tvListCourseName, R.id.tvOfferLastDate));

        controller.pause().stop().destroy();
        database.child("FreeCourse").removeValue();
        database.child("WhatsApp/number").setValue("923001234567");
        // After destroy, clearing the offers leaves the count at 1, and a number stored now never
        // appears, so both listeners go away with the screen.
        assertEquals("1", text(offers, R.id.tvTotal));
        assertEquals("", text(offers, R.id.tvNumber));
    }
}
