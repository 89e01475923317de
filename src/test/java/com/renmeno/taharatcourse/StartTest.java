/*
 * Checks how the app starts. The application object must be LoadingData and must already have
 * turned on persistence for the default database. Then each activity of this package that answers
 * a launcher intent is built through create, start and resume, and it must stay open with its
 * window shown. The test expects exactly three such entries.
 */
package com.renmeno.taharatcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app's launcher entries, each opened as Android opens it, after LoadingData. This is
 * also README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void eachLauncherEntryOpensAfterLoadingDataTurnedPersistenceOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof LoadingData);
        // The flag is private, so it is read by reflection once setAccessible lifts the access
        // check.
        Field persistence = FirebaseDatabase.class.getDeclaredField("persistenceEnabled");
        persistence.setAccessible(true);
        assertTrue(persistence.getBoolean(FirebaseDatabase.getInstance()));

        // setPackage limits the query to this app's own entries, so other installed launchers are
        // not counted.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> opened = new ArrayList<>();
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Each entry gets a copy of the launcher intent aimed at its own class, so it sees the
            // same action and category as a tap on its icon.
            Intent intent = new Intent(launcher).setClassName(context, entry.activityInfo.name);
            Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            assertFalse(activity.isFinishing());
            assertTrue(activity.getWindow().getDecorView().isShown());
            opened.add(screen.getSimpleName() + ": " + entry.loadLabel(context.getPackageManager()));
        }
        // The list is printed before the count check, so a wrong count still shows which entries
        // were found.
        System.out.println("Opened " + opened);
        assertEquals(3, opened.size());
    }
}
