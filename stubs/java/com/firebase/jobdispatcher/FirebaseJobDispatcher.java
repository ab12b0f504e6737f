// Stand-in for the Firebase JobDispatcher library (not served here), holding only the members the app calls.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Hands the job to the driver; 0 means success. */
    public int schedule(Job job) {
        return driver.schedule(job);
    }
}
