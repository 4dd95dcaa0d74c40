/*
 * Turns cell numbers 0 to 8 (row-major, three per row) into touch points on a screen's lock view
 * and dispatches synthetic MotionEvents. It advances the main looper's clock so the view's delayed
 * clearing runs. setPattern combines these to store a pattern through the real two-draw flow.
 */
package com.bridarex.applock.password;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bridarex.applock.R;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Draws patterns on a screen's lock view with touch events, as a finger does. */
final class Finger {

    /** Touches down on the first cell, moves over the others, lifts; the view is not cleared yet. */
    static void draw(Activity screen, int... cells) {
        View view = screen.findViewById(R.id.lock_view);
        // The grid is taken as a square of the shorter side, centred in the view. In a 1080x1500
        // view the side is 1080 and the top offset is 210, so cell 5 (column 2, row 1) is touched
        // at x = 2.5 * 360 = 900 and y = 210 + 1.5 * 360 = 750.
        float side = Math.min(view.getWidth(), view.getHeight());
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (view.getWidth() - side) / 2 + (cells[i] % 3 + 0.5F) * side / 3;
            y = (view.getHeight() - side) / 2 + (cells[i] / 3 + 0.5F) * side / 3;
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // The lift happens at the last cell's point; with an empty cell list that is (0, 0).
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Lets the completed pattern stay its second on screen, after which the view clears. */
    static void lift() {
        // One second of looper time runs the view's delayed clear and any work posted after the
        // pattern completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Sets the pattern on the set-pattern screen, drawn twice; answers the screen. */
    static SetPswActivity setPattern(int... cells) {
        SetPswActivity screen = Robolectric.buildActivity(SetPswActivity.class).setup().get();
        // The first draw records the pattern; after the clear, the second draw confirms it.
        draw(screen, cells);
        lift();
        draw(screen, cells);
        lift();
        return screen;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event starts and ends now, with no meta keys held; it is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private Finger() {
    }
}
