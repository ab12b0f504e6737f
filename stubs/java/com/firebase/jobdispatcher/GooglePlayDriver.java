// Stand-in for the Firebase JobDispatcher library (not served here), holding only the members the app calls.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for Play services' scheduler by running the job at once: it starts the job's
 * JobService with an ACTION_EXECUTE intent carrying the tag and extras.
 */
public final class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public int schedule(Job job) {
        Intent intent = new Intent(JobService.ACTION_EXECUTE)
                .setClassName(context, job.getService())
                .putExtra(JobService.EXTRA_TAG, job.getTag());
        if (job.getExtras() != null) {
            intent.putExtra(JobService.EXTRA_EXTRAS, job.getExtras());
        }
        try {
            return context.startService(intent) != null
                    ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS
                    : FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
        } catch (IllegalStateException | SecurityException e) {
            // e.g. background start limits on Android 8+
            return FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
        }
    }
}
