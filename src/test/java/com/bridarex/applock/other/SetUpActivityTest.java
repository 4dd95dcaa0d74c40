/*
 * Exercises the settings screen under Robolectric. Each test starts from reset shared state and a
 * fully set-up SetUpActivity. Clicks go through a helper that drains the main looper. Stored
 * choices are checked only after the screen is destroyed and built again, so the assertions see
 * what was saved rather than the live view state. Row taps are checked by the intents the
 * application was asked to start.
 */
package com.bridarex.applock.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.password.SetPswActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    private Application app;
    /**
     * Replaced by reopen, so after a reopen both setUp's screen and later clicks refer to the
     * newest activity.
     */
    private ActivityController<SetUpActivity> controller;

    @Before
    public void setUp() {
        // Cleared before the activity is built, so earlier tests leave no stored settings; the
        // defaults are then screen-lock mode and the hide-line switch off.
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(SetUpActivity.class).setup();
    }

    /** Leaves the screen and opens it again. */
    private SetUpActivity reopen() {
        // The old screen runs its full pause, stop and destroy sequence before the new one is
        // built, so anything saved on those callbacks is in place when the new screen reads it.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(SetUpActivity.class).setup();
        return controller.get();
    }

    private static void click(SetUpActivity screen, int id) {
        screen.findViewById(id).performClick();
        // Click handlers may post work to the main thread; idling runs it before any assertion
        // looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hideLineAndLockModeSurviveReopening() {
        SetUpActivity screen = controller.get();
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_screen)).isChecked());
        assertFalse(screen.findViewById(R.id.iv_switch_hidden).isSelected());
        // Android 8 and later: no notification switch
        assertEquals(View.GONE, screen.findViewById(R.id.rl_notifycation).getVisibility());

        // Both settings are changed from their defaults, then checked on a fresh screen.
        click(screen, R.id.iv_switch_hidden);
        click(screen, R.id.rb_exit);
        screen = reopen();
        assertTrue(screen.findViewById(R.id.iv_switch_hidden).isSelected());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_exit)).isChecked());

        // Clicking the hide-line switch again and picking screen mode must store the defaults
        // again.
        click(screen, R.id.iv_switch_hidden);
        click(screen, R.id.rb_screen);
        screen = reopen();
        assertFalse(screen.findViewById(R.id.iv_switch_hidden).isSelected());
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_screen)).isChecked());
    }

    @Test
    public void rowsOpenResetPolicyAndFeedback() {
        SetUpActivity screen = controller.get();
        click(screen, R.id.rl_reset);
        // getNextStartedActivity takes the intent off the queue, so each later check sees only the
        // intent from its own click.
        assertEquals(SetPswActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(screen, R.id.rl_protocol);
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the action and the https scheme of the policy link are checked, not its address.
        assertEquals("https", policy.getData().getScheme());

        click(screen, R.id.rl_email);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail intent in EXTRA_INTENT; that inner intent must be a
        // SENDTO with a mailto URI.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
