/*
 * Tests that power save and speed-up, reached from CleanActivity, end by revealing their result
 * panels. openFromHub taps a hub row and launches whichever activity the hub started, using the
 * hub's own intent. assertResultShown then advances the main-looper clock until the panel appears
 * or 30 seconds pass.
 */
package com.bridarex.applock.advanced;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.clean.CleanActivity;
import com.bridarex.applock.utils.DataBaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** Power save and speed-up, opened from the clean hub, reach their result panels (cooling: AdsTest). */
@RunWith(RobolectricTestRunner.class)
public class ResultPanelsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeAnApp() {
        Singletons.reset();
        // Before any screen opens, the database holds one row: the app under test itself.
        DataBaseUtil.getInstance(app).insertAll(Collections.singletonList(
                new LockAppBean(null, app.getPackageName(), "App Lock", "", false, false, false, false)));
    }

    @Test
    public void powerSaveReachesItsResult() {
        assertResultShown(openFromHub(R.id.tv_ps), R.id.rl_power_three);
    }

    @Test
    public void speedUpShowsTheMemoryTheHubFreed() {
        Activity speedUp = openFromHub(R.id.tv_mb);
        assertResultShown(speedUp, R.id.rl_accelerate_three);
        // The hub's "cache" extra, read from the intent the screen was started with; -1 only if it
        // is missing.
        long freed = speedUp.getIntent().getLongExtra("cache", -1);
        // The shown figure must be exactly that byte count as Formatter renders it.
        assertEquals(Formatter.formatFileSize(app, freed), text(speedUp, R.id.tv_accelerate_nummber));
    }

    @Test
    public void speedUpLeftWhileItWaitsShowsNoResult() {
        // Built directly rather than from the hub, so no "cache" extra is set.
        ActivityController<AccelerateRocketActivity> speedUp = Robolectric.buildActivity(AccelerateRocketActivity.class).setup();
        // rl_accelerate_two is the waiting stage; the test leaves while it is showing.
        assertResultShown(speedUp.get(), R.id.rl_accelerate_two);
        speedUp.get().findViewById(R.id.iv_back).performClick();
        speedUp.pause().stop().destroy();
        // Five more seconds of clock let any delayed step run, yet the result panel must stay GONE
        // after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, speedUp.get().findViewById(R.id.rl_accelerate_three).getVisibility());
    }

    private Activity openFromHub(int row) {
        CleanActivity hub = Robolectric.buildActivity(CleanActivity.class).setup().get();
        hub.findViewById(row).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            // Passing the hub's intent keeps its extras, such as "cache", on the new screen.
            return Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertResultShown(Activity screen, int panel) {
        // Advances in one-second steps and stops as soon as the panel is visible; a panel shown
        // after 3 s costs three steps, and at most 30 s of clock are spent.
        for (int s = 0; s < 30 && screen.findViewById(panel).getVisibility() != View.VISIBLE; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.VISIBLE, screen.findViewById(panel).getVisibility());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
