/*
 * Checks the set-pattern screen's two-draw flow. A matching pair of draws stores the pattern
 * encrypted, starts LockDogService and finishes with an OK result flagged isRight. A short draw,
 * or a second draw that differs, shows a red tip and stores and starts nothing. Stored state is
 * read straight from the "applock" shared preferences.
 */
package com.bridarex.applock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.service.LockDogService;
import com.bridarex.applock.utils.SecurityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pattern drawn twice on the set-pattern screen. */
@RunWith(RobolectricTestRunner.class)
public class SetPswActivityTest {

    private Application app;

    @Before
    public void setUp() {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void sameDrawTwiceStoresItEncryptedStartsTheGuardAndAnswersIsRight() {
        SetPswActivity screen = Finger.setPattern(0, 1, 2, 5, 8);

        // Reads the "gesture_pwd_key" entry directly; an empty default means nothing was stored.
        String stored = app.getSharedPreferences("applock", 0).getString("gesture_pwd_key", "");
        // The stored text must differ from the list's plain toString form yet decrypt back to
        // exactly that form.
        assertNotEquals("[0, 1, 2, 5, 8]", stored);
        assertEquals("[0, 1, 2, 5, 8]", SecurityUtil.decrypt(stored));
        assertEquals(LockDogService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The caller learns the outcome from the OK result code and the isRight extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isRight", false));
    }

    @Test
    public void shortOrDifferentDrawTellsItsErrorAndStoresNothing() {
        SetPswActivity screen = Robolectric.buildActivity(SetPswActivity.class).setup().get();
        TextView tips = screen.findViewById(R.id.tv_tips);

        // Three cells fall below the four-cell minimum and are rejected at once.
        Finger.draw(screen, 0, 1, 2);
        assertEquals("At least four points need to be connected", tips.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        Finger.lift();

        // Four cells are accepted as the first draw, which moves the title to the confirm step.
        Finger.draw(screen, 0, 1, 2, 5);
        Finger.lift();
        assertEquals("Confirm Password", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The confirm draw differs from 0-1-2-5, so the pattern is refused.
        Finger.draw(screen, 0, 3, 6, 7);
        assertEquals("Not consistent with last drawing, please redraw", tips.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        Finger.lift();

        // After both failures the key is still absent, no guard service has started and the screen
        // stays open.
        assertEquals("", app.getSharedPreferences("applock", 0).getString("gesture_pwd_key", ""));
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(screen.isFinishing());
    }
}
