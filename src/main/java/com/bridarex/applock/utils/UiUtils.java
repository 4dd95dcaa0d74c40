/*
 * Posts and cancels one ongoing notification under id 405 that opens WelcomeActivity, and records
 * in SPUtil that it is shown. Also sends a launcher badge broadcast. Two static checks answer
 * whether the screen layout is large and whether more than five apps are locked. The instance
 * holds no state; dismissNotification and the static checks read the context from
 * AppContext.INSTANCE.
 */
package com.bridarex.applock.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bridarex.applock.R;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.welcome.WelcomeActivity;
import com.pelveno.AppContext;

/**
 * <p>The protection notification, the launcher badge, and what the screens ask of the device
 * and the user; a singleton.</p>
 */
public class UiUtils {

    /**
     * Shared by notify and cancel so that dismissNotification removes this notification; it is
     * also the PendingIntent request code.
     */
    private static final int NOTIFICATION_ID = 405;
    private static final UiUtils instance = new UiUtils();

    public static UiUtils getInstance() {
        return instance;
    }

    /**
     * Shows the ongoing "protecting" notification that opens the app (used below O, where the
     * lock service shows none of its own).
     */
    public void showNotification(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("AppLock")
                .setContentText("AppLock protecting your application")
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent, 0))
                .build();
        // Posting again with the same id replaces the notification instead of adding a second one.
        getNotificationManager(context).notify(NOTIFICATION_ID, notification);
    }

    public void dismissNotification() {
        // Uses the AppContext context, so no caller context is needed.
        getNotificationManager(AppContext.INSTANCE.getContext()).cancel(NOTIFICATION_ID);
    }

    /**
     * Once a pattern is set the protection notification is shown, and the settings switch shows it.
     */
    public void onPasswordSet(Context context) {
        showNotification(context);
        // The key only records the switch state for the settings screen; writing it shows nothing
        // by itself.
        SPUtil.getInstance(context).putBoolean(ConstantValues.displayNotifyKey, true);
    }

    /**
     * Sets the number on the app's launcher icon, for the launchers that take this broadcast.
     */
    public void setBadgeCount(Context context, int count) {
        // Only launchers that listen for this action react; elsewhere nothing changes.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Package plus activity class name tell the launcher which icon gets the number.
        intent.putExtra("badge_count_class_name", WelcomeActivity.class.getName());
        context.sendBroadcast(intent);
    }

    private NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean isTablet() {
        // Masks out the size bits of screenLayout. LARGE and XLARGE give true, while SMALL, NORMAL
        // and an undefined size give false.
        int size = AppContext.INSTANCE.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A frequent user is one who has locked more than five apps: the app list is where such a
     * user comes back to most.
     */
    public static boolean isFrequentUser() {
        // Queries the database on each call; six locked apps give true, five give false.
        return DataBaseUtil.getInstance(AppContext.INSTANCE.getContext()).getLockedApp().size() > 5;
    }
}
