/*
 * Receives new messaging tokens, saves each one to shared preferences and schedules FCMJobService
 * with a send-token-to-server flag set to true, which FCMJobService looks for in its extras.
 */
package com.pelvodex.ownerapp;

import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvodex.ownerapp.utils.ShareprefrenceManager;

/**
 * The superclass is named in full because this class reuses its simple name.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    public FirebaseMessagingService() {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        ShareprefrenceManager sharePrefrenceUtils = new ShareprefrenceManager(this);
        sharePrefrenceUtils.setFirebaseToken(token);

        final Bundle bundle = new Bundle();
        // This key is the one FCMJobService tests with containsKey and getBoolean.
        bundle.putBoolean("send-token-to-server", true);
        scheduleJob(bundle);

    }


    /**
     * Shares the "fcm-job-tag" tag and FCMJobService target with
     * PelvodexOwnerUniversalFCM.scheduleJob.
     */
    private void scheduleJob(Bundle bundle) {
        // Uses the Google Play driver, so scheduling relies on Google Play services being present
        // on the device.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(FCMJobService.class)
                .setTag("fcm-job-tag")
                .setExtras(bundle)
                .build();
        dispatcher.schedule(myJob);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

    }
}
