// Stand-in for the Firebase JobDispatcher library (not served here), holding only the members the app calls.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getService();

    String getTag();

    Bundle getExtras();
}
