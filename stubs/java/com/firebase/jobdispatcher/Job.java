// Stand-in for the Firebase JobDispatcher library (not served here), holding only the members the app calls.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** A job: which JobService runs it, its tag and its extras. */
public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final Bundle extras;

    Job(String service, String tag, Bundle extras) {
        this.service = service;
        this.tag = tag;
        this.extras = extras;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** Throws IllegalStateException when the service or tag is missing. */
        public Job build() {
            if (service == null) {
                throw new IllegalStateException("Job service is not set");
            }
            if (tag == null || tag.isEmpty()) {
                throw new IllegalStateException("Job tag is not set");
            }
            return new Job(service.getName(), tag, extras);
        }
    }
}
