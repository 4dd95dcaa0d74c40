/*
 * Drives the unlock screen by touch. setUp stores the pattern 0-1-2-5-8 by drawing it twice on the
 * real set-pattern screen, so every test unlocks against what that screen saved. Tests open
 * CheckPswActivity with or without a package extra, trace patterns with Finger, then check
 * broadcasts, started activities, the tips text and what the lock view draws. The intruder tests
 * first set the photo switch and the wrong-try count through the intruder settings screen and
 * register a front camera. They then call the preview surface callback by hand and count the files
 * in the photo directory.
 */
package com.bridarex.applock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bridarex.applock.R;
import com.bridarex.applock.Singletons;
import com.bridarex.applock.advanced.IntruderSetActivity;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.main.MainActivity;
import com.bridarex.applock.other.SetUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The unlock screen with a pattern set through the set-pattern screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckPswActivityTest {

    /**
     * Passed in as the "packageName" extra and expected back in the SKIP broadcast under
     * "packagename".
     */
    private static final String LOCKED = "com.example.mail";
    private Application app;

    @Before
    public void setUp() {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        // Runs after the reset so the pattern lands in fresh storage. Setting a pattern also
        // starts the guard service, as the set-pattern test shows, so the started-service list is
        // cleared next.
        Finger.setPattern(0, 1, 2, 5, 8);
        shadowOf(app).clearStartedServices();
    }

    private CheckPswActivity open(String packageName) {
        Intent intent = new Intent(app, CheckPswActivity.class);
        // With null the extra is left out, which is the case where a right pattern opens the app
        // list instead of letting an app through.
        if (packageName != null) {
            intent.putExtra("packageName", packageName);
        }
        return Robolectric.buildActivity(CheckPswActivity.class, intent).setup().get();
    }

    @Test
    public void rightPatternLetsTheLockedAppThroughAndCloses() {
        CheckPswActivity screen = open(LOCKED);
        Finger.draw(screen, 0, 1, 2, 5, 8);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The SKIP is taken as the last broadcast, so anything sent earlier does not affect the
        // check.
        Intent skip = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.SKIP", skip.getAction());
        assertEquals(LOCKED, skip.getStringExtra("packagename"));
        // The SKIP goes out as soon as the right pattern is drawn, but the screen finishes only
        // after lift runs the delayed work.
        Finger.lift();
        assertTrue(screen.isFinishing());
        // With a package present, unlocking starts no activity; it only sends the SKIP.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rightPatternWithoutPackageOpensTheAppList() {
        CheckPswActivity screen = open(null);
        Finger.draw(screen, 0, 1, 2, 5, 8);
        Finger.lift();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPatternShowsRedErrorAndStays() {
        CheckPswActivity screen = open(LOCKED);
        // Four cells, enough to be checked against the stored pattern rather than rejected as too
        // short.
        Finger.draw(screen, 0, 3, 6, 7);
        TextView tips = screen.findViewById(R.id.tv_tips);
        assertEquals("Password error", tips.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        Finger.lift();
        assertFalse(screen.isFinishing());
        // A wrong pattern sends no SKIP at all.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void homeKeyClosesItOtherReasonsDoNot() {
        CheckPswActivity screen = open(LOCKED);
        // The screen reads the "reason" extra: "lock" leaves it open and only "homekey" finishes
        // it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "lock"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hideLineSettingHidesTheTracedPath() {
        ShadowCanvas shown = drawnWhileTracing();
        // With the line shown, one path paint is recorded. Circle 9 is the first hit cell after
        // the nine base circles, drawn in color_ff6767.
        assertEquals(1, shown.getPathPaintHistoryCount());
        assertEquals(app.getColor(R.color.color_ff6767), shown.getDrawnCircle(9).paint.getColor());

        // The setting is changed through the real settings screen, and the next screen opened in
        // drawnWhileTracing reads it from storage.
        SetUpActivity settings = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        settings.findViewById(R.id.iv_switch_hidden).performClick();
        ShadowCanvas hidden = drawnWhileTracing();
        // With hiding on, no path is drawn and hit cells take color_1acf92 instead.
        assertEquals(0, hidden.getPathPaintHistoryCount());
        assertEquals(app.getColor(R.color.color_1acf92), hidden.getDrawnCircle(9).paint.getColor());
    }

    /** The lock view as drawn with a wrong pattern traced on it: 9 cells, then the hit ones. */
    private ShadowCanvas drawnWhileTracing() {
        CheckPswActivity screen = open(LOCKED);
        // No lift follows, so the traced wrong pattern is still on the view when it is drawn.
        Finger.draw(screen, 3, 4, 5, 8);
        View view = screen.findViewById(R.id.lock_view);
        // A canvas over a fresh bitmap of the view's size, so the shadow records only this view's
        // draw calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    /** The photo switch and the wrong-try count chosen in the intruder settings. */
    @Test
    public void intruderPhotoIsTakenAtTheChosenWrongTry() {
        File dir = photoAtTheSecondWrongTry();
        CheckPswActivity screen = open(LOCKED);
        preview(screen);

        // The count is set to two, so the first wrong try takes no photo and the second takes
        // exactly one.
        Finger.draw(screen, 3, 4, 5, 8);
        Finger.lift();
        assertEquals(0, count(dir));
        Finger.draw(screen, 3, 4, 5, 8);
        Finger.lift();
        assertEquals(1, count(dir));
        // Dots in the package name are escaped; the photo must be named after the locked package,
        // an underscore, digits and ".jpg".
        assertTrue(dir.list()[0].matches(LOCKED.replace(".", "\\.") + "_\\d+\\.jpg"));
        Finger.draw(screen, 0, 1, 2, 5, 8); // the owner is no intruder
        Finger.lift();
        assertEquals(1, count(dir));
    }

    @Test
    public void cameraReleasedWithItsSurfaceTakesNoPhoto() {
        File dir = photoAtTheSecondWrongTry();
        CheckPswActivity screen = open(LOCKED);
        SurfaceHolder.Callback preview = preview(screen);
        // The surface goes away, which must release the camera.
        preview.surfaceDestroyed(null);
        ShadowCamera.clearCameraInfo(); // none to open when the surface comes back
        // The surface returns with no camera registered, so the screen has nothing to take photos
        // with.
        preview.surfaceCreated(null);
        // Two wrong tries reach the chosen count, yet no file may appear.
        for (int wrong = 0; wrong < 2; wrong++) {
            Finger.draw(screen, 3, 4, 5, 8);
            Finger.lift();
        }
        assertEquals(0, count(dir));
    }

    /** Intruder settings as the user sets them: photos on at the 2nd wrong try; a front camera. */
    private File photoAtTheSecondWrongTry() {
        File dir = new File(ConstantValues.INTRUDER_PHOTO_DIR);
        // Old photos are removed so the counts start at zero; only files directly in the directory
        // are deleted.
        deleteAll(dir);
        // Camera and storage permissions are granted before the settings screen is used, as the
        // photo feature needs them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        IntruderSetActivity settings = Robolectric.buildActivity(IntruderSetActivity.class).setup().get();
        settings.findViewById(R.id.iv_photo).performClick();
        // The switch's posted work runs before the wrong-try dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rl_times).performClick();
        // The latest dialog is the one the times row just opened; rb_two picks the second wrong
        // try.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_two).performClick();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as front-facing, so the screen has a front camera to open.
        ShadowCamera.addCameraInfo(0, front);
        return dir;
    }

    /** The camera preview's surface, created: the screen opens its camera. */
    private static SurfaceHolder.Callback preview(CheckPswActivity screen) {
        SurfaceView view = screen.findViewById(R.id.camera_surfaceview);
        // Robolectric's fake holder keeps the callbacks the screen registered; the first one is
        // the screen's. It is called by hand because no real surface is ever created.
        SurfaceHolder.Callback callback = shadowOf(view).getFakeSurfaceHolder().getCallbacks().iterator().next();
        callback.surfaceCreated(view.getHolder());
        return callback;
    }

    private static int count(File dir) {
        String[] names = dir.list();
        // File.list returns null when the directory does not exist yet; that counts as no photos.
        return names == null ? 0 : names.length;
    }

    private static void deleteAll(File dir) {
        // listFiles is null for a missing directory, so there is nothing to delete.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
