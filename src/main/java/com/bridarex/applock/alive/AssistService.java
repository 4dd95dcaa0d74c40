package com.bridarex.applock.alive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * <p>Started by LockDogService below O: a second, sticky service of the process, so that the
 * system restarts it (and the process with the lock service) when it is killed.</p>
 */
public class AssistService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
