/*
 * Starts the app the way a launcher would and checks the screen reached. launch() resolves this
 * package's launcher entry and builds it. It then runs the sync service that entry started by
 * hand, and builds whichever activity it started next. The two tests differ on whether a pattern
 * is stored: without one the app list fills with the installed apps; with one the pattern check
 * opens and the lock service starts.
 */
package com.bridarex.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.applock.main.MainActivity;
import com.bridarex.applock.password.CheckPswActivity;
import com.bridarex.applock.service.LoadAllAppService;
import com.bridarex.applock.service.LockDogService;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.SecurityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app as the launcher starts it (the manifest's Application, then its launcher entry).
 * The README's start command runs this class: it prints the texts of the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Application app;

    @Before
    public void setUp() {
        // Must come before anything touches SPUtil or DataBaseUtil, so they are built on this
        // test's Application.
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        // Two apps with launcher entries for LoadAllAppService to find.
        Singletons.installLauncherApp("com.android.settings", "Settings", 0);
        Singletons.installLauncherApp("com.example.notes", "Notes", 0);
    }

    @Test
    public void firstStartListsTheInstalledApps() {
        Activity screen = launch();
        RecyclerView list = screen.findViewById(R.id.rv_main);
        // Waits up to 50 steps of 100 ms on the paused main looper, 5 seconds of fake time, and
        // stops as soon as the list has a row.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(1, list.getAdapter().getItemCount());
        // Checks the lock button that the no-pattern branch of WelcomeActivity leads to.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_lock).getVisibility());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    @Test
    public void storedPatternStartsTheGuardAndAsksForIt() {
        // WelcomeActivity only needs this key to be non-empty; the value goes through
        // SecurityUtil.encrypt first.
        SPUtil.getInstance(app).putString("gesture_pwd_key", SecurityUtil.encrypt("[0, 1, 2, 5]"));
        Activity screen = launch();
        assertEquals(CheckPswActivity.class, screen.getClass());
        // Drops the first started service, LoadAllAppService, which launch() only peeked at. The
        // next one must be LockDogService.
        shadowOf(app).getNextStartedService();
        assertEquals(LockDogService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Starts the launcher entry, runs the service it starts as the system would, opens the next screen. */
    private Activity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Exactly one launcher entry of this package must resolve. Its name, not a fixed class, is
        // what gets started.
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, entries.size());
        launch.setClassName(app, entries.get(0).activityInfo.name);
        Robolectric.buildActivity(classOf(launch), launch).setup();

        // peek leaves the intent in the queue, so a test can still read the started services in
        // order.
        Intent sync = shadowOf(app).peekNextStartedService();
        assertEquals(LoadAllAppService.class.getName(), sync.getComponent().getClassName());
        // create and handleIntent run the service's work on the test thread, so the database is
        // filled before the next screen opens.
        Robolectric.buildIntentService(LoadAllAppService.class, sync).create().handleIntent();

        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
