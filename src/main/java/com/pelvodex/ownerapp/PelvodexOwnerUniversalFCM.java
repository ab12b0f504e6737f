/*
 * Receives push messages as a wakeful broadcast receiver, reads eleven fields from the intent
 * extras, substitutes a default for each missing one, and passes them to
 * FreightApplication.createPushNotif. The ordered broadcast is then aborted. A static helper
 * checks whether a package component is enabled, first from PackageManager's runtime setting and
 * then from the manifest. A private scheduler queues FCMJobService using the Context saved by
 * onReceive.
 */
package com.pelvodex.ownerapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PelvodexOwnerUniversalFCM extends WakefulBroadcastReceiver {

    /**
     * Set on each onReceive call and read by sendNewMessageBroadcast and scheduleJob, which
     * therefore must run after onReceive on the same instance.
     */
    Context context;
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Assumes the intent carries extras, since getExtras() is dereferenced for each field
        // without a null check.
        this.context = context;
        String type = "regular",
                title = "",
                body = "",
                url = "",
                activityName = "",
                plaque = "",
                serial = "",
                driver_avatar = "",
                avatar = "",
                driver = "";
        // Default id used when the message has no notificationId; a value that is present but not
        // a decimal integer makes Integer.parseInt throw NumberFormatException.
        int notification_id = 2;

        ((FreightApplication) context.getApplicationContext()).createPushNotif(
                intent.getExtras().get("type") != null ? intent.getExtras().get("type").toString() : type,
                intent.getExtras().get("title") != null ? intent.getExtras().get("title").toString() : title,
                intent.getExtras().get("body") != null ? intent.getExtras().get("body").toString() : body,
                intent.getExtras().get("url") != null ? intent.getExtras().get("url").toString() : url,
                intent.getExtras().get("activity") != null ? intent.getExtras().get("activity").toString() : activityName,
                intent.getExtras().get("notificationId") != null ? Integer.parseInt(intent.getExtras().get("notificationId").toString()) : notification_id,
                intent.getExtras().get("plaque") != null ? intent.getExtras().get("plaque").toString() : plaque,
                intent.getExtras().get("serial") != null ? intent.getExtras().get("serial").toString() : serial,
                intent.getExtras().get("driver_avatar") != null ? intent.getExtras().get("driver_avatar").toString() : driver_avatar,
                intent.getExtras().get("driver") != null ? intent.getExtras().get("driver").toString() : driver,
                intent.getExtras().get("avatar") != null ? intent.getExtras().get("avatar").toString() : avatar
        );

        // Stops an ordered broadcast from reaching lower-priority receivers once the notification
        // has been created.
        abortBroadcast();
    }

    /**
     * Notifies UI to display a message.
     **/
    private void sendNewMessageBroadcast() {
        final Intent intent = new Intent("GCM_MESSAGE");
        context.sendBroadcast(intent);
    }

    /**
     * Returns whether a component is enabled: an explicit runtime enable or disable wins, and any
     * other state falls back to the manifest value.
     */
    public static boolean isComponentEnabled(PackageManager packageManager,
                                             String packageName, String className) {
        int enabledFlag = packageManager.getComponentEnabledSetting(new ComponentName(packageName, className));

        if (enabledFlag == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
            return true;

        if (enabledFlag == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return false;
        }

        // Otherwise, depend on the entry in the manifest; if it is not found, it counts as disabled
        try {
            // GET_DISABLED_COMPONENTS keeps manifest-disabled components in the arrays, so their
            // enabled flag of false can be returned instead of being treated as absent.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                    | PackageManager.GET_PROVIDERS | PackageManager.GET_DISABLED_COMPONENTS);

            // Each array can be null when the package declares none of that kind, hence the checks
            // before adding.
            List<ComponentInfo> components = new ArrayList<ComponentInfo>();
            if (packageInfo.activities != null)
                Collections.addAll(components, packageInfo.activities);

            if (packageInfo.receivers != null)
                Collections.addAll(components, packageInfo.receivers);

            if (packageInfo.services != null)
                Collections.addAll(components, packageInfo.services);

            if (packageInfo.providers != null)
                Collections.addAll(components, packageInfo.providers);

            for (ComponentInfo component : components) {
                // className must be the fully qualified name, as ComponentInfo.name holds it; the
                // first match decides the result.
                if (component.name.equals(className)) {
                    return component.enabled;
                }
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return false;
    }

    private void scheduleJob(Bundle bundle) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job myJob = dispatcher.newJobBuilder()
                .setService(FCMJobService.class)
                .setTag("fcm-job-tag")
                .setExtras(bundle)
                .build();
        dispatcher.schedule(myJob);
    }
}
