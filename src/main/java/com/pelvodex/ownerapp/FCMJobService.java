/*
 * Runs as a job scheduled through the Firebase job dispatcher, copying notification fields from
 * the job's extras into instance fields and then reporting the job as finished at once.
 * FirebaseMessagingService.scheduleJob and PelvodexOwnerUniversalFCM.scheduleJob both target this
 * class with the same tag.
 */
package com.pelvodex.ownerapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.util.List;

public class FCMJobService extends JobService {

    //    PushNotif Model object
    String urlStr,
            notifyId,
            imageUri,
            iconUri,
            title, activity;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        Bundle data = jobParameters.getExtras();
        // Defaults are reset on every run, so values from an earlier job never carry over when the
        // extras are null.
        urlStr = "";
        imageUri = "";
        iconUri = "";
        notifyId = "0";
        activity = "";
        title = "";
        if (data != null) {
            // Concatenating with an empty string turns a missing key into the text null, so an
            // absent url yields "null", not "".
            urlStr = "" + data.get("gcm.notification.url");
            imageUri = "" + data.get("gcm.notification.image");
            iconUri = "" + data.get("gcm.notification.icon");
            notifyId = "" + data.get("gcm.notification.notify_id");
            activity = "" + data.get("gcm.notification.activityName");
            title = "" + data.get("gcm.notification.title");


            if (isApplicationBroughtToBackground()) {
                final FreightApplication application = ((FreightApplication) getApplication());
            }


            if (data.containsKey("send-token-to-server")) {
                if (data.getBoolean("send-token-to-server", false)) {
                }
            }

        }

        // Returning false tells the dispatcher that no work is still running, so the job counts as
        // complete once this method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package;
     * true means another app is in front, and an empty task list gives false.
     */
    private boolean isApplicationBroughtToBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Notifies UI to display a message.
     **/
    private void sendNewMessageBroadcast(int dirtyNotifyId) {
        final Intent intent = new Intent("FCM_NEW_MESSAGE");
        intent.putExtra("status", dirtyNotifyId);
        sendBroadcast(intent);
    }


}
