/*
 * Drives Login_Activity through its name and password fields and its login button. A successful
 * sign-in starts Admin_Dashboard, whose course button then starts Home_Fragment_Admin. A refusal
 * starts nothing, turns both fields red and starts a sound, and it puts the error text and an
 * animation on the field at fault. A further test checks that a typed name outlives the screen
 * while a typed password does not.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin;

import static com.renmeno.taharatcourse.Screens.follow;
import static com.renmeno.taharatcourse.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import com.renmeno.taharatcourse.R;
import com.renmeno.taharatcourse.Screens;
import com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data.Home_Fragment_Admin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job: the admin signs in and reaches the lesson editor through the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AdminLoginTest {
    private Login_Activity login;
    private EditText name;
    private EditText password;

    @Before
    public void setUp() {
        // reset runs before the screen opens, so the sound player that a refusal creates is
        // recorded in Screens.sounds.
        Screens.reset();
        login = open(Login_Activity.class);
        name = login.findViewById(R.id.etName);
        password = login.findViewById(R.id.etPasword);
    }

    private void signIn(String nameText, String passwordText) {
        name.setText(nameText);
        password.setText(passwordText);
        login.findViewById(R.id.login).performClick();
    }

    private void assertRefused() {
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(Color.RED, name.getCurrentTextColor());
        assertEquals(Color.RED, password.getCurrentTextColor());
        // Only the first player made in the test is checked. STARTED depends on the media info set
        // in reset, which lets the player start.
        assertEquals(ShadowMediaPlayer.State.STARTED, Screens.sounds.get(0).getState());
    }

    @Test
    public void theAdminSignsInAndOpensTheLessonEditorFromTheDashboard() throws Exception {
        signIn("adminUserB", "<PASSWORD_B>");
        Activity dashboard = follow(login);
        assertEquals(Admin_Dashboard.class, dashboard.getClass());

        dashboard.findViewById(R.id.taharat_course).performClick();
        assertEquals(Home_Fragment_Admin.class, follow(dashboard).getClass());
    }

    @Test
    public void aBlankNameIsRefused() {
        // A name of spaces counts as blank. The check stops there, so the password gets no error
        // and no toast appears.
        signIn("  ", "<PASSWORD_B>");
        assertRefused();
        assertEquals("This fields can't be blank", name.getError().toString());
        assertNotNull(name.getAnimation());
        assertNull(password.getError());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aWrongPasswordOrNameIsRefused() {
        signIn("adminUserB", "guess");
        assertRefused();
        assertNull(name.getError());
        assertEquals("Password is incorrect", password.getError().toString());
        assertNotNull(password.getAnimation());
        // A wrong password also shows a toast besides the field error.
        assertEquals("Password error", ShadowToast.getTextOfLatestToast());

        // A second try on the same screen, with a wrong name and the right password, puts the
        // error on the name field instead.
        signIn("adminUserC", "<PASSWORD_B>");
        assertEquals("Username is incorrect", name.getError().toString());
    }

    @Test
    public void theNameSavedOnStopComesBackWhenTheScreenOpensAgainAndThePasswordDoesNot() {
        ActivityController<Login_Activity> first = Robolectric.buildActivity(Login_Activity.class).setup();
        ((EditText) first.get().findViewById(R.id.etName)).setText("adminUserB");
        ((EditText) first.get().findViewById(R.id.etPasword)).setText("half typed");
        // Stopping the first screen saves the name. The second screen is a new instance, so the
        // name must reach it through state kept outside the activity.
        first.pause().stop();

        Login_Activity again = open(Login_Activity.class);
        assertEquals("adminUserB", ((EditText) again.findViewById(R.id.etName)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.etPasword)).getText().toString());
    }
}
