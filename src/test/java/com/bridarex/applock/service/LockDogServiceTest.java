/*
 * Starts LockDogService as the app does and feeds foreground apps through the shadow
 * UsageStatsManager. The guard's loop runs on its own worker thread, so tests poll the
 * started-activity queue with real sleeps. Before each test the database holds chat with a plain
 * lock and bank locked and disguised. Further tests cover the scheduled job that restarts the
 * guard and AssistService's foreground cycle. tearDown destroys the guard so its thread does not
 * run into the next test.
 */
package com.bridarex.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bridarex.applock.Singletons;
import com.bridarex.applock.advanced.DisguiseCheckActivity;
import com.bridarex.applock.alive.AliveActivity;
import com.bridarex.applock.alive.AliveService;
import com.bridarex.applock.alive.AssistService;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.bean.LockAppBean;
import com.bridarex.applock.password.CheckPswActivity;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/** The guard, started as the app starts it, over the apps stored in the database. */
@RunWith(RobolectricTestRunner.class)
public class LockDogServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never start the guard; tearDown destroys it only when set.
     */
    private ServiceController<LockDogService> guard;

    @Before
    public void setUp() {
        Singletons.reset();
        store("com.example.chat", false);
        store("com.example.bank", true);
    }

    @After
    public void tearDown() {
        if (guard != null) {
            guard.destroy();
        }
    }

    @Test
    public void lockedAppAsksForThePatternUntilSkippedAndAgainAfterScreenOff() throws Exception {
        toFront("com.example.chat");
        startGuard();
        expectLock(CheckPswActivity.class, "com.example.chat");

        skip("com.example.chat");
        Thread.sleep(2500); // the loop would ask again 1.7 s after the first time
        // After the SKIP, no further lock screen is asked for even past the loop's interval.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turning the screen off ends the skip. It first opens AliveActivity, then the loop asks
        // for the chat pattern again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AliveActivity.class.getName(), nextStarted().getComponent().getClassName());
        expectLock(CheckPswActivity.class, "com.example.chat");
    }

    @Test
    public void disguisedAppOpensTheFakeCrashScreen() throws Exception {
        toFront("com.example.bank");
        startGuard();
        expectLock(DisguiseCheckActivity.class, "com.example.bank");
    }

    @Test
    public void inExitModeTheSkipEndsOnceTheLauncherIsInFront() throws Exception {
        // With exit mode on, leaving the app, not turning the screen off, ends its skip.
        SPUtil.getInstance(app).putBoolean(ConstantValues.exitKey, true);
        toFront("com.example.chat");
        startGuard();
        // The first lock screen is discarded; only the one after the app returns matters.
        nextStarted();
        skip("com.example.chat");
        // The launcher comes to the front and the loop gets two seconds to notice it before chat
        // returns.
        toFront("com.example.launcher");
        Thread.sleep(2000);
        toFront("com.example.chat");
        expectLock(CheckPswActivity.class, "com.example.chat");
    }

    @Test
    public void theScheduledJobStartsTheGuardAgain() {
        startGuard();
        // Starting the guard leaves job 1024 pending for AliveService.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1024);
        assertEquals(AliveService.class.getName(), job.getService().getClassName());
        // The list is cleared so the next started service can only come from the job.
        shadowOf(app).clearStartedServices();
        // onStartJob is called directly with no parameters, as the scheduler would run it.
        Robolectric.setupService(AliveService.class).onStartJob(null);
        assertEquals(LockDogService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void assistServiceLeavesTheForegroundAndStops() {
        // Created and started with flags 0 and start id 1.
        AssistService assist = Robolectric.buildService(AssistService.class).create().startCommand(0, 1).get();
        // It must go foreground with notification id 404, then leave the foreground, remove the
        // notification and stop itself.
        assertEquals(404, shadowOf(assist).getLastForegroundNotificationId());
        assertTrue(shadowOf(assist).isForegroundStopped());
        assertTrue(shadowOf(assist).getNotificationShouldRemoved());
        assertTrue(shadowOf(assist).isStoppedBySelf());
    }

    private void skip(String pkg) {
        // Same action and extra key the unlock screen sends on a right pattern.
        app.sendBroadcast(new Intent("android.intent.action.SKIP").putExtra("packagename", pkg));
        shadowOf(Looper.getMainLooper()).idle();
        // Lock screens queued before the skip took effect are dropped, so later checks see only
        // new ones.
        shadowOf(app).clearNextStartedActivities();
    }

    private void store(String pkg, boolean disguised) {
        // Each app is stored locked and not a system app; only the disguise flag differs.
        DataBaseUtil.getInstance(app).insertAll(Collections.singletonList(
                new LockAppBean(null, pkg, pkg, "", false, true, disguised, false)));
    }

    private void toFront(String pkg) {
        // The foreground event is stamped half a second in the past, so it has already happened
        // when the guard reads the usage events.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, System.currentTimeMillis() - 500, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /** onStartCommand hands the intent to the IntentService's own thread, where the loop runs. */
    private void startGuard() {
        guard = Robolectric.buildService(LockDogService.class).create().startCommand(0, 1);
    }

    private void expectLock(Class<?> screen, String pkg) throws InterruptedException {
        Intent lock = nextStarted();
        assertEquals(screen.getName(), lock.getComponent().getClassName());
        assertEquals(pkg, lock.getStringExtra("packageName"));
    }

    private Intent nextStarted() throws InterruptedException {
        // Polls 60 times at 50 ms, about the 3 s the failure message names, because the guard
        // starts screens from its worker thread.
        for (int i = 0; i < 60; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen opened within 3 s");
    }
}
