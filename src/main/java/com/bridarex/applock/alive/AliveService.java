/*
 * A scheduled job that restarts LockDogService each time it runs and reports the work as done at
 * once.
 */
package com.bridarex.applock.alive;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.bridarex.applock.service.LockDogService;

/**
 * <p>The job (id 1024) that LockDogService schedules: it brings the lock service back.</p>
 */
public class AliveService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        LockDogService.start(getApplicationContext());
        // Returning false tells the scheduler the work finished within this call, so no
        // jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
