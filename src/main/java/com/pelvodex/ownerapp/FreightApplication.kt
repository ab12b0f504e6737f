/*
 * Sets up the app process and posts the app's notifications. onCreate starts Koin with mainModule,
 * registers the channel named by R.string.channel_id and installs a default font through ViewPump,
 * so it has to run before any screen is inflated or any notification is posted. createPushNotif
 * takes the fields of a push and either hands "accept" pushes to sendAcceptDriverNotification, or
 * posts a plain text notification that opens SplashActivity or a browser.
 * sendAcceptDriverNotification builds a custom layout from the plaque, which the three getPelaque
 * helpers split. Every notification, and cancelNotification, is keyed by the caller's
 * notificationId.
 */
package com.pelvodex.ownerapp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.multidex.MultiDexApplication

import com.google.android.material.snackbar.Snackbar
import com.pelvodex.ownerapp.view.SplashActivity

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import org.koin.android.ext.android.startKoin

class FreightApplication : MultiDexApplication() {


    override fun onCreate() {
        super.onCreate()
        // Koin is started with useEnvironmentProperties set, so system environment values can be
        // read as Koin properties next to the definitions in mainModule.
        startKoin(this, listOf(mainModule), useEnvironmentProperties = true)

        // The notifications are posted on this channel; from Android 8 on, a post on a channel
        // that doesn't exist is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(getString(R.string.channel_id), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }


        // Every view inflated through ViewPump gets the bundled font by default, and a single view
        // can name another font through the attribute given by R.attr.fontPath.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/iransans.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )


    }


    /**
     * Shows a long snackbar with centred black text and a warning icon before it. Snackbar.make
     * searches for a suitable parent starting from the given view, and the local view below hides
     * the parameter with the snackbar's own view.
     */
    fun showSnakeBar(message: String, view: View) {
        //create snakbar
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        //get view of snakbar
        val view = snackbar.view
        //change text align to center
        val text_view =
            view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        // Below API 23 the text is centred through gravity instead of textAlignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text_view.textAlignment =
                View.TEXT_ALIGNMENT_CENTER
        } else {
            text_view.gravity =
                Gravity.CENTER_HORIZONTAL
        }
        //change text color
        text_view.setTextColor(Color.BLACK)
        // Only the left drawable is set; the zeros leave no icon on the top, right and bottom.
        text_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_black_24dp,
            0,
            0,
            0);
        // The gap between the icon and the text reuses the buttons_bottom_margin dimension.
        text_view.setCompoundDrawablePadding(resources.getDimensionPixelOffset(R.dimen.buttons_bottom_margin))

        //show snakebar
        snackbar.show()
    }


    /**
     * Chooses by type. "accept" goes to the custom layout and returns early. "finish" starts
     * SplashActivity at once and then still posts the text notification below. Every other type
     * only posts that notification. The url decides where a tap leads. notificationId is both the
     * PendingIntent request code and the notification id.
     */
    fun createPushNotif(
        type: String,
        title: String,
        body: String,
        url: String,
        activityName: String,
        notificationId: Int,
        plaque: String,
        serial: String,
        driver_avatar: String,
        driver: String,
        avatar: String
    ) {

        // This is the default tap target; it carries none of the plaque or driver extras, which
        // only the immediate "finish" launch gets.
        var intent = Intent(
            this,
            SplashActivity::class.java
        )
        // Together with NEW_TASK, CLEAR_TASK clears the existing task, so SplashActivity opens as
        // its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        when (type) {
            "accept" -> {
                sendAcceptDriverNotification(
                    notificationId, title, plaque, serial, activityName
                )
                return
            }
            "finish" -> {
                val intent = Intent(
                    this,
                    SplashActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("plaque", plaque)
                intent.putExtra("serial", serial)
                intent.putExtra("driver_avatar", driver_avatar)
                intent.putExtra("driver", driver)
                // The notification id is passed on as the load id.
                intent.putExtra("loadId", notificationId)

                //To recognise, In which activity we need to proceed to move further.
                intent.putExtra("notificationActivity", activityName)
                // Starting an activity from the Application context needs FLAG_ACTIVITY_NEW_TASK,
                // which is set above; the screen opens right away, without waiting for a tap.
                startActivity(intent)
            }
        }

        // a non-empty url makes the notification open it in a browser instead of the app
        if (url.trim { it <= ' ' } == "") {
            // A blank activityName leaves the extra out, so SplashActivity gets no
            // "notificationActivity".
            if (activityName.trim() != "") {
                //To recognise, In which activity we need to proceed to move further.
                intent.putExtra("notificationActivity", activityName)
            }
        } else if (!url.startsWith("http")) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://$url"))
        } else {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }

        // FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and overwrites its extras,
        // so two pushes with the same id both open the later target.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // setContentText gives the one-line collapsed text, and BigTextStyle shows the whole body
        // when the notification is expanded; setAutoCancel removes it on tap.
        var builder =
            NotificationCompat.Builder(this, getString(R.string.channel_id))
                .setSmallIcon(R.mipmap.notif)  //a resource for your custom small icon
                .setColor(resources.getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)


        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        notificationManagerCompat.notify(notificationId, builder.build())
    }


    /**
     * Fills the custom layout with the title, the serial and the plaque split into three parts,
     * and opens SplashActivity on tap. The same RemoteViews serves as both the collapsed and the
     * expanded view.
     */
    fun sendAcceptDriverNotification(
        notificationId: Int,
        title: String,
        plaque: String,
        serial: String,
        activity: String
    ) {
        val contentView = RemoteViews(packageName, R.layout.accept_driver_notification_layout)
        contentView.setTextViewText(R.id.titleTxt, title)
        // Each plaque helper returns null unless the plaque has exactly six characters.
        contentView.setTextViewText(R.id.plaqueCharTxt, getPelaquechar(plaque))
        contentView.setTextViewText(R.id.plaque3digitTxt, getPelaqueDigit3(plaque))
        contentView.setTextViewText(R.id.plaque2digitTxt, getPelaqueDigit2(plaque))
        contentView.setTextViewText(R.id.serialTxt, serial)


        val intent = Intent(
            this,
            SplashActivity::class.java
        )
        if (activity.trim() != "") {
            //To recognise, In which activity we need to proceed to move further.
            intent.putExtra("notificationActivity", activity)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        var builder =
            NotificationCompat.Builder(this, getString(R.string.channel_id))
        builder.setSmallIcon(R.mipmap.notif)
        builder.setColor(resources.getColor(R.color.colorPrimary))
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        // DecoratedCustomViewStyle keeps the system header around the custom content.
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(contentView);
        // The first value is the delay before vibrating, so this waits 1000 ms and then vibrates
        // for 1000 ms. On Android 8 and later the channel's settings decide vibration, lights and
        // sound, so this call and the two after it count only on older versions.
        builder.setVibrate(longArrayOf(1000, 1000))
        builder.setLights(Color.RED, 3000, 3000)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posts through the platform NotificationManager; a repeated id replaces the earlier
        // notification.
        notificationManager.notify(notificationId, builder.build())
    }


    /**
     * For a six-character plaque such as "12B345" this returns "12", getPelaquechar returns "B"
     * and getPelaqueDigit3 returns "345". A null plaque or any other length gives null.
     */
    fun getPelaqueDigit2(plaque: String?): String? {
        if (plaque != null && plaque.length == 6) {
            return plaque.substring(0, 2)
        }
        return null
    }

    fun getPelaqueDigit3(plaque: String?): String? {
        if (plaque != null && plaque.length == 6) {
            return plaque.substring(3)

        }
        return null
    }

    fun getPelaquechar(plaque: String?): String? {
        if (plaque != null && plaque.length == 6) {
            return plaque.substring(2, 3)
        }
        return null
    }

    //remove notification with its id
    fun cancelNotification(ctx: Context, notifyId: Int) {
        // Removes the notification posted under this id, whether it was plain or custom.
        val nMgr = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancel(notifyId)
    }

}
