package com.renmeno.taharatcourse;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Opens screens as Android does and reads what they show, for the job tests. */
public final class Screens {
    public static final String COURSE_DATABASE = "https://course-database.example/";

    /** The error sounds that the screens made, in order. */
    public static final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    private Screens() {
    }

    /**
     * Empties both databases, which live as long as the test process, and lets the host play the
     * app's sounds.
     */
    public static void reset() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseDatabase.getInstance(COURSE_DATABASE).getReference().removeValue();
        idle();
        sounds.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Opens the screen that the given screen last started, as Android would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** What the view shows once the pending work is done. */
    public static String text(Activity activity, int id) {
        idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The texts of each row's two text views, "title | description", as the adapter makes them once
     * the pending work is done.
     */
    public static List<String> rows(ViewGroup list, int titleId, int descriptionId) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(titleId)).getText() + " | "
                    + ((TextView) row.findViewById(descriptionId)).getText());
        }
        return rows;
    }
}
