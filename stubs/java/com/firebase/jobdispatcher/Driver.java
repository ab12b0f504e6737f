// Stand-in for the Firebase JobDispatcher library (not served here), holding only the members the app calls.
package com.firebase.jobdispatcher;

/** Hands jobs to whatever runs them. */
public interface Driver {
    /** Returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS (0) or an error code. */
    int schedule(Job job);
}
