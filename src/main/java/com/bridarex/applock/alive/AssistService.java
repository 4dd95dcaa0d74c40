/*
 * Each start enters the foreground with a blank notification, then leaves the foreground, removes
 * that notification and stops, all in one call.
 */
package com.bridarex.applock.alive;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * <p>Started by LockDogService below O: takes the same foreground id 404 with an empty notification,
 * then leaves the foreground with it and stops, so the guard stays foreground with no notice shown.</p>
 */
public class AssistService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(404, new Notification.Builder(getApplicationContext()).build());
        // Passing true removes the notification together with the foreground state.
        stopForeground(true);
        stopSelf();
        // The service is not restarted if killed, since its whole work ends inside this call.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
