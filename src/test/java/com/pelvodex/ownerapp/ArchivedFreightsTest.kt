/*
 * Drives the archive and driver-rating screens against the local test server, moving freights to
 * finished or rejected through direct server calls. The archive has two tabs, each a fragment
 * tagged by its index. Their lists are checked page by page: twenty rows first, then the rest once
 * the list is scrolled to its end. The rating screen is reached the way a push reaches it, by
 * starting home with extras that home passes on.
 */
package com.pelvodex.ownerapp

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.pelvodex.ownerapp.view.ArchivedFreightActivity
import com.pelvodex.ownerapp.view.HomeActivity
import com.pelvodex.ownerapp.view.RateDriverActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ArchivedFreightsTest : FreightTest() {

    /**
     * Adds a freight, has a driver take it, and then finishes it with the driver's call, which
     * carries no token; returns the freight's id.
     */
    fun finished(token: String) = accept(addFreight(token)).also { call("driver/finish/$it") }

    /**
     * Tab views are found by fragment tag, "0" for the first tab and "1" for the second, so the
     * tab must already have been created.
     */
    fun tab(screen: Activity, tab: Int): View =
        (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("$tab")!!.requireView()

    fun list(screen: Activity, tab: Int) = tab(screen, tab).findViewById<RecyclerView>(R.id.recyclerView)

    fun count(screen: Activity, tab: Int) = list(screen, tab).adapter!!.itemCount

    /** A "finish" push opens the app on the rating, through home, with the driver's extras. */
    fun rating(loadId: Int): Activity {
        val push = Intent().putExtra("notificationActivity", RateDriverActivity::class.java.name)
            .putExtra("driver", "Reza Karimi").putExtra("driver_avatar", "").putExtra("loadId", loadId)
        // Home is expected to start the screen named in notificationActivity; next() then launches
        // it with the extras home passes on.
        return next(launch(HomeActivity::class.java, push))
    }

    fun reasons(screen: Activity) = screen.findViewById<RecyclerView>(R.id.positiveFeedbackRV)

    @Test
    fun listsBothTabsPageByPage() {
        val token = signedIn()
        repeat(21) { finished(token) }
        // Rejected freights are what fill the second tab.
        repeat(22) { call("enduser/load/reject/${addFreight(token)}", token = token) }

        val screen = launch(ArchivedFreightActivity::class.java)
        waitUntil { count(screen, 0) == 20 }
        // Scrolling far past the end brings the last row into view, which is what the next page
        // waits for. Here 21 finished freights make one full page of 20 and a second page of 1.
        list(screen, 0).scrollBy(0, 100_000)
        waitUntil { count(screen, 0) == 21 }

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil { count(screen, 1) == 20 }
        list(screen, 1).scrollBy(0, 100_000)
        waitUntil { count(screen, 1) == 22 }
        assertTrue(!list(screen, 0).isShown)
    }

    @Test
    fun aRecreatedArchiveLoadsItsTabAgain() {
        finished(signedIn())
        val screen = Robolectric.buildActivity(ArchivedFreightActivity::class.java).setup()
        waitUntil { count(screen.get(), 0) == 1 }
        // recreate() builds a new activity and new fragments, and the tab must show the one
        // freight again rather than stay empty.
        screen.recreate()
        waitUntil { count(screen.get(), 0) == 1 }
    }

    @Test
    fun ratesTheDriverOfAFinishedFreight() {
        val id = finished(signedIn())
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posted under the freight's id; saving the rating must remove it, as the last assertion
        // checks.
        notifications.notify(id, Notification.Builder(app, "finish").build())
        val screen = rating(id)
        waitUntil { reasons(screen).childCount == 3 }
        assertTrue(texts(screen).contains(screen.getString(R.string.rate_to_driver_text, "Reza Karimi")))

        // The first reason row has id 1 on the server, so the saved feedback lists ids=[1].
        reasons(screen).getChildAt(0).performClick()
        screen.findViewById<RatingBar>(R.id.driverRate).rating = 4f
        type(screen, R.id.commentEt, "on time")
        click(screen, R.id.insertCommentBtn)
        waitUntil { screen.isFinishing }
        assertEquals("rate=4 ids=[1] comment=on time", server.feedbackOf(id))
        assertEquals(0, shadowOf(notifications).size())
    }

    @Test
    fun stopsAtTheLastPageAndShowsAnEmptyTab() {
        val token = signedIn()
        repeat(21) { finished(token) }
        val screen = launch(ArchivedFreightActivity::class.java)
        waitUntil { count(screen, 0) == 20 }
        list(screen, 0).scrollBy(0, 100_000)
        waitUntil { count(screen, 0) == 21 }
        // Scrolling up and then back to the end after the short last page must not ask for more or
        // show the loading bar.
        list(screen, 0).scrollBy(0, -500)
        list(screen, 0).scrollBy(0, 100_000)
        assertTrue(!tab(screen, 0).findViewById<View>(R.id.progressBar).isShown)

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil { tab(screen, 1).findViewById<View>(R.id.emptyTxt).isShown }
    }

    @Test
    fun aRatingWithNoReasonIsSavedOnceTheFreightIsFinished() {
        // Accepted but not finished, so the server refuses the rating at first.
        val id = accept(addFreight(signedIn()))
        val screen = rating(id)
        waitUntil { reasons(screen).childCount == 3 }

        click(screen, R.id.insertCommentBtn)
        waitUntil { texts(screen).contains("فقط بار تحویل شده قابل امتیازدهی است") }
        assertTrue(!screen.isFinishing)

        call("driver/finish/$id")
        click(screen, R.id.insertCommentBtn)
        waitUntil { screen.isFinishing }
        // Left untouched, the rating is 5, with no reasons and an empty comment.
        assertEquals("rate=5 ids=[] comment=", server.feedbackOf(id))
    }

    @Test
    fun offlineScreensOfferRetry() {
        signedIn()
        server.stop()
        val archive = launch(ArchivedFreightActivity::class.java)
        waitUntil { tab(archive, 0).findViewById<View>(R.id.retryButton).isShown }
        val rate = launch(RateDriverActivity::class.java, Intent().putExtra("loadId", "1"))
        waitUntil { rate.findViewById<View>(R.id.retryButton).isShown }
        assertTrue(texts(rate).contains(rate.getString(R.string.check_network_connection)))
        // Saving with no reasons loaded is tried, and fails for want of a connection.
        click(rate, R.id.insertCommentBtn)
        // After the failed save, the save button shows again, ready for another try.
        waitUntil { rate.findViewById<View>(R.id.insertCommentBtn).isShown }

        // The restarted server is empty, so the user signs up again and the new freight gets id 1,
        // matching the rating screen's loadId.
        restartServer()
        finished(signedIn())
        tab(archive, 0).findViewById<View>(R.id.retryButton).performClick()
        waitUntil { count(archive, 0) == 1 }
        click(rate, R.id.retryButton)
        waitUntil { reasons(rate).childCount == 3 }
    }
}
