// Stand-in for the Firebase JobDispatcher library (not served here), holding only the members the app calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs jobs delivered as ACTION_EXECUTE start commands. If onStartJob returns false the job is
 * done and the service stops itself; jobs still running when the service is destroyed get
 * onStopJob.
 */
public abstract class JobService extends Service {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    static final String EXTRA_EXTRAS = "com.firebase.jobdispatcher.EXTRAS";

    private final List<JobParameters> running = new ArrayList<>();

    /** Returns true if work goes on after this returns (on another thread). */
    public abstract boolean onStartJob(JobParameters job);

    /** Returns true if the job should be retried. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_EXECUTE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getBundleExtra(EXTRA_EXTRAS);
        String service = intent.getComponent() != null ? intent.getComponent().getClassName() : getClass().getName();
        JobParameters params = new Job(service, intent.getStringExtra(EXTRA_TAG), extras);
        if (onStartJob(params)) {
            running.add(params);
        } else if (running.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        for (JobParameters params : new ArrayList<>(running)) {
            onStopJob(params);
        }
        running.clear();
        super.onDestroy();
    }
}
