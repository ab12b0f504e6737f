/*
 * Delivers pushes by broadcasting the c2dm RECEIVE intent with each field as a string extra, then
 * inspects what NotificationManager holds. posted fetches a notification by its id and checks that
 * its channel exists. plate inflates the custom RemoteViews to read their text fields, and opens
 * reads the intent that tapping would launch.
 */
package com.pelvodex.ownerapp

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView

import com.pelvodex.ownerapp.view.HomeActivity
import com.pelvodex.ownerapp.view.RateDriverActivity
import com.pelvodex.ownerapp.view.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Push notifications (issue 9): the push host's c2dm broadcast with the push's extras. */
class PushTest : AppTest() {

    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.packageName)
        extras.forEach { intent.putExtra(it.first, it.second) }
        app.sendOrderedBroadcast(intent, null)
        // Idling the main looper runs the broadcast's work before any assertion reads the
        // notifications.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The notification posted with the id, on a channel that exists. */
    private fun posted(id: Int): Notification {
        val notification = shadowOf(notifications).getNotification(id)!!
        // On Android 8 and later a notification on a channel that was never created is not shown,
        // so the channel is checked as well.
        assertNotNull(notifications.getNotificationChannel(notification.channelId))
        return notification
    }

    /**
     * The PendingIntent shadow keeps the intent it wraps, so the target can be read without
     * sending it.
     */
    private fun opens(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    /** The custom view's title, plate parts and serial. */
    private fun plate(notification: Notification): List<String> {
        // apply inflates the RemoteViews into real views under a throwaway FrameLayout so their
        // TextViews can be read.
        val view = notification.contentView.apply(app, FrameLayout(app))
        return listOf(R.id.titleTxt, R.id.plaque2digitTxt, R.id.plaqueCharTxt, R.id.plaque3digitTxt, R.id.serialTxt)
            .map { view.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun acceptShowsThePlate() {
        // The plaque 12A345 is split 2+1+3 across the three plate fields; no user is signed in,
        // and the notification opens the splash screen.
        push("type" to "accept", "title" to "راننده بار را پذیرفت", "plaque" to "12A345", "serial" to "45", "notificationId" to "7")
        val notification = posted(7)
        assertEquals(listOf("راننده بار را پذیرفت", "12", "A", "345", "45"), plate(notification))
        assertEquals(SplashActivity::class.java.name, opens(notification).component!!.className)
    }

    @Test
    fun finishOpensTheRatingOfTheLoad() {
        // The activity extra names the screen to open: the tap goes through splash and home to the
        // rating screen, whose LoadId equals the notificationId 9.
        signedIn()
        push("type" to "finish", "title" to "بار تحویل شد", "body" to "به راننده امتیاز دهید", "notificationId" to "9",
            "activity" to RateDriverActivity::class.java.name, "driver" to "Reza Ahmadi", "driver_avatar" to "")
        posted(9)
        val splash = launch(SplashActivity::class.java, shadowOf(app).nextStartedActivity)
        val home = next(splash)
        assertEquals(HomeActivity::class.java, home.javaClass)
        val rating = next(home)
        assertEquals(RateDriverActivity::class.java, rating.javaClass)
        assertEquals(9, (rating as RateDriverActivity).LoadId)
        assertTrue(texts(rating).any { it.contains("Reza Ahmadi") })
    }

    @Test
    fun urlOpensTheBrowser() {
        push("title" to "خبر", "body" to "متن خبر", "url" to "example.com/news")
        // With no notificationId the notification takes id 2.
        val notification = posted(2)
        assertEquals("خبر", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("متن خبر", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(Intent.ACTION_VIEW, opens(notification).action)
        assertEquals("http://example.com/news", opens(notification).dataString)
    }

    @Test
    fun plateOfAnotherLengthIsLeftOut() {
        // 12A3456 does not split as 2+1+3, so the three plate fields stay empty while the title
        // and serial are still shown.
        push("type" to "accept", "title" to "راننده", "plaque" to "12A3456", "serial" to "45", "notificationId" to "3")
        assertEquals(listOf("راننده", "", "", "", "45"), plate(posted(3)))
    }

    @Test
    fun theReceiverCountsAsEnabledByItsManifestEntry() {
        // No component state is changed at runtime here, so a true result comes from the manifest
        // declaration alone.
        assertTrue(PelvodexOwnerUniversalFCM.isComponentEnabled(app.packageManager, app.packageName, PelvodexOwnerUniversalFCM::class.java.name))
    }
}
