/*
 * Runs as a foreground service whose worker thread polls the foreground app about every 700 ms and
 * starts a password or disguise check screen when that app is marked locked. A package named in a
 * SKIP broadcast is let through until a launcher, a screen-off or another app comes to the front.
 * Screen-off broadcasts also launch AliveActivity twice. Each start reschedules a JobScheduler job
 * or, on older systems, a repeating alarm aimed back at this service. State shared between the
 * receivers on the main thread and the polling loop is held in volatile fields.
 */
package com.bridarex.applock.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bridarex.applock.R;
import com.bridarex.applock.advanced.DisguiseCheckActivity;
import com.bridarex.applock.alive.AliveActivity;
import com.bridarex.applock.alive.AliveService;
import com.bridarex.applock.alive.AssistService;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.password.CheckPswActivity;
import com.bridarex.applock.utils.DataBaseUtil;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.UiUtils;

import java.util.List;

/**
 * <p>The core service to listen which app opening, and also it starts the {@link AliveActivity}
 * to improve the keep-alive ability when screen turned off</p>
 */
public class LockDogService extends IntentService {

    /**
     * Set true in onCreate and false in onDestroy on the main thread; the worker loop reads it,
     * hence volatile.
     */
    private volatile boolean running;
    private SkipLockReceiver skipLockReceiver;
    private ScreenStatusReceiver screenStatusReceiver;
    private String openingApp;
    /**
     * Written by SkipLockReceiver on the main thread and read or cleared by the polling loop, so
     * it is volatile.
     */
    private volatile String skippedPackage;
    private boolean lockEnabled;
    private volatile boolean screenOff;
    /**
     * 5 minutes is 300000 ms, used as the job's minimum delay and as the pre-Lollipop alarm
     * interval.
     */
    private final long minimumLatency = 5*60*1000L;
    /**
     * 6 minutes is 360000 ms, the latest the job may be held back.
     */
    private final long overrideDeadline = 6*60*1000L;
    /**
     * Bound to the main looper so the delayed AliveActivity relaunch runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public LockDogService() {
        super("LockDogService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        registerSkipReceiver();
        registerScreenReceiver();

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());

        // start a foreground service for keeping alive
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Intent intent = new Intent(getApplicationContext(), CheckPswActivity.class);
            intent.putExtra("isFinish", false);
            builder.setWhen(System.currentTimeMillis())
                    .setTicker("")
                    .setContentTitle("AppLock")
                    .setContentText("AppLock protecting your application")
                    .setSmallIcon(R.drawable.icon)
                    .setOngoing(true)
                    .setContentIntent(PendingIntent.getActivity(getApplicationContext(), 403, intent, 0));


            // The channel uses minimum importance and no badge; below Android O the builder
            // carries no content and goes straight to startForeground.
            NotificationChannel channel = new NotificationChannel("channel_001", "applock", NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(false);
            nm.createNotificationChannel(channel);
            builder.setChannelId("channel_001");
            UiUtils.getInstance().setBadgeCount(getApplicationContext(), 0);
        }
        // On O and later, a service started through startForegroundService must call
        // startForeground soon after, and this call meets that for start().
        startForeground(404, builder.build());


        // AssistService is only started on API 18 through 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            startService(new Intent(getApplicationContext(), AssistService.class));
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, LockDogService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On Android O and later this requires onCreate to reach startForeground in time.
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                // cancelAll drops every job this app has scheduled, not just id 1024. Each start
                // therefore pushes the AliveService job out to 5 to 6 minutes after the latest
                // start.
                scheduler.cancelAll();
                JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(getPackageName(), AliveService.class.getName()));
                builder.setMinimumLatency(minimumLatency);
                builder.setOverrideDeadline(overrideDeadline);
                builder.setPersisted(true);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                //开始定时执行该系统任务
                scheduler.schedule(builder.build());
            } else {
                AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent alarmIntent = new Intent(getApplication(), LockDogService.class);
                PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1024, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Cancelling with an equal PendingIntent before setting keeps a single repeating
                // alarm that restarts this service every 5 minutes or so.
                manager.cancel(pendingIntent);
                manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + minimumLatency, minimumLatency, pendingIntent);
            }
        } catch (Exception e) {
        }
        PackageManager pm = getPackageManager();
        ComponentName componentName = new ComponentName(getPackageName(), LockDogService.class.getName());
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // The super call queues the intent for the worker thread. Because onHandleIntent loops
        // until running is false, later intents wait behind that first loop.
        return super.onStartCommand(intent, flags, startId);
    }

    private void registerSkipReceiver() {
        IntentFilter skipIF = new IntentFilter("android.intent.action.SKIP");
        skipLockReceiver = new SkipLockReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(skipLockReceiver, skipIF, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Exported below 33: only senders holding this app's signature permission are heard
            registerReceiver(skipLockReceiver, skipIF, "com.bridarex.applock.permission.SKIP", null);
        }
    }

    private void registerScreenReceiver() {
        screenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenIF = new IntentFilter();
        screenIF.addAction(Intent.ACTION_SCREEN_ON);
        screenIF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, screenIF);
    }

    public class SkipLockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra stores null, which no package name equals, so nothing is skipped.
            skippedPackage = intent.getStringExtra("packagename");
        }
    }

    public class ScreenStatusReceiver extends BroadcastReceiver {

        /**
         * Holds only the most recently posted relaunch, and only that one is removed on screen-on.
         */
        private Runnable relaunchRunnable;

        @Override
        public void onReceive(final Context context, Intent intent) {

            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                screenOff = false;
                handler.removeCallbacks(relaunchRunnable);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                screenOff = true;
                // AliveActivity starts at once and again 3000 ms later, unless the screen turns
                // back on first.
                launchAliveActivity(context);
                relaunchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        launchAliveActivity(context);
                    }
                };
                handler.postDelayed(relaunchRunnable, 3000);
            }
        }
    }

    private void launchAliveActivity(Context context){
        Intent intent = new Intent(context, AliveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each pass reads the foreground package and its locked flag, then the preference under
        // ConstantValues.exitKey. Example: if skippedPackage is "a" and "a" is in front, nothing
        // happens; once a launcher package shows up the skip is cleared, and the next time "a" is
        // in front the lock screen opens.
        while (running) {
            openingApp = getOpeningApp();

            boolean isOpeningLockedApp = DataBaseUtil.getInstance(getApplicationContext()).isLocked(openingApp);
            lockEnabled = SPUtil.getInstance(getApplicationContext()).getBoolean(ConstantValues.exitKey);
            if (lockEnabled) {
                // openingApp is never null here, because getOpeningApp returns either "" or a
                // package name.
                if (isOpeningLockedApp && !openingApp.equals(skippedPackage)) {
                    showLockScreen();
                } else if (isLauncherOpening()) {
                    skippedPackage = "";
                } else if (screenOff){
                    skippedPackage = "";
                    screenOff = false;
                }else if (!TextUtils.isEmpty(openingApp) && !openingApp.equals("com.bridarex.applock")
                        && !openingApp.equals(skippedPackage)){
                    skippedPackage = "";
                }
            } else {
                // With the flag unset, only a screen-off clears the skip, so the skip survives
                // switching between apps.
                if (isOpeningLockedApp && !openingApp.equals(skippedPackage)) {
                    showLockScreen();
                } else if (screenOff){
                    skippedPackage = "";
                    screenOff = false;
                }
            }
            try {
                // Together with the 1000 ms pause in showLockScreen, the next check comes about
                // 1.7 s after a lock screen is launched.
                Thread.sleep(700);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isLauncherOpening() {
        // This is a plain substring test, so any package whose name contains "launcher" counts.
        return openingApp.contains("launcher");
    }

    private void showLockScreen() {
        DataBaseUtil openLockDataBase = DataBaseUtil.getInstance(getApplicationContext());
        // A true cross-unlock flag routes to DisguiseCheckActivity; otherwise CheckPswActivity
        // opens, both told the package name.
        boolean isCrossUnlock = openLockDataBase.isCrossUnlocked(openingApp);
        if (isCrossUnlock) {
            Intent intent = new Intent(getApplicationContext(), DisguiseCheckActivity.class);
            intent.putExtra("packageName", openingApp);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), CheckPswActivity.class);
            intent.putExtra("packageName", openingApp);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        try {
            // This pause keeps the next pass from firing the same lock screen again right away.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public String getOpeningApp() {
        String openingApp = "";
        // Up to Lollipop, the package comes from the base activity of the top running task.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) getApplicationContext()
                    .getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (null != runningTasks && !runningTasks.isEmpty()) {
                openingApp = runningTasks.get(0).baseActivity.getPackageName();
            }
        } else {
            try {
                String currentPackageName = "";
                UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                long ts = System.currentTimeMillis();
                UsageEvents.Event event = new UsageEvents.Event();
                // Scans the last 6 seconds of usage events and keeps the latest MOVE_TO_FOREGROUND
                // package. With A at 5 s ago and B at 2 s ago, it returns B. If no such event
                // falls inside the window, or the query throws, the result is "", which isLocked
                // treats as not locked.
                UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 1000 * 6, ts);
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        currentPackageName = event.getPackageName();
                    }
                }
                if (!TextUtils.isEmpty(currentPackageName)) {
                    return currentPackageName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return openingApp;
    }

    @Override
    public void onDestroy() {
        // The loop sees this at its next check, which can be up to about 1.7 s later.
        running = false;
        unregisterReceiver(skipLockReceiver);
        if (screenStatusReceiver != null) {
            unregisterReceiver(screenStatusReceiver);
        }
        super.onDestroy();
    }

}
