/*
 * Checks the list of current freights and the tracking screen against the local test server, with
 * freights added, accepted, moved on and finished through direct server calls. Rows are found by
 * scrolling the list one position at a time until a row shows the freight's id. Questions are
 * answered through the latest dialog, and the map is reached through its fragment's async
 * callback. Freight ids start at 1 in each test, and several tests use them directly.
 */
package com.pelvodex.ownerapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.pelvodex.ownerapp.view.CurrentFreightsListActivity

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CurrentFreightsTest : FreightTest() {

    fun count(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    /** The row of the freight, scrolled into view. */
    fun row(activity: Activity, id: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls to each position in turn and waits for its holder, returning the first row whose
        // texts include the id; if no row matches, the test fails.
        for (position in 0 until count(activity)) {
            list.scrollToPosition(position)
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            val view = list.findViewHolderForAdapterPosition(position)!!.itemView
            if (texts(view).contains(id.toString())) return view
        }
        throw AssertionError("no row of freight $id")
    }

    fun shown(activity: Activity, id: Int, button: Int) = row(activity, id).findViewById<View>(button).isShown

    /**
     * Opens the list and waits until the adapter holds the expected number of freights.
     */
    fun list(freights: Int): Activity = launch(CurrentFreightsListActivity::class.java).also { screen -> waitUntil { count(screen) == freights } }

    /**
     * The dialog is taken before waiting, so the wait follows that one dialog even if another
     * opens.
     */
    fun waitForDialogClosed() = ShadowDialog.getLatestDialog().let { dialog -> waitUntil { !dialog.isShowing } }

    fun map(activity: Activity): GoogleMap {
        var map: GoogleMap? = null
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitUntil { map != null }
        return map!!
    }

    @Test
    fun listsFreightsAndCancelsOne() {
        val token = signedIn()
        val waiting = addFreight(token)
        val carried = accept(addFreight(token))

        val screen = list(2)
        assertTrue(texts(row(screen, carried)).contains("Reza Karimi"))
        // A freight still waiting for a driver shows no driver name.
        assertTrue(!texts(row(screen, waiting)).contains("Reza Karimi"))

        row(screen, waiting).findViewById<View>(R.id.cancelBtn).performClick()
        yes()
        waitForDialogClosed()
        waitUntil { count(screen) == 1 }
        row(screen, carried)
    }

    @Test
    fun changesPaymentTypeAndPaysOnline() {
        // Approved through the server; as the test's first freight, it has id 1.
        call("admin/approve/${addFreight(signedIn())}")
        val screen = list(1)
        assertTrue(!shown(screen, 1, R.id.paymentBtn))

        row(screen, 1).findViewById<View>(R.id.onlineRD).performClick()
        yes()
        waitForDialogClosed()
        waitUntil { count(screen) == 1 }
        assertTrue(shown(screen, 1, R.id.paymentBtn))
        val online = row(screen, 1).findViewById<ImageView>(R.id.onlineRDImg)
        // Once the list reloads, the online option's image is made from radio_on.
        assertEquals(R.drawable.radio_on, shadowOf(online.drawable).createdFromResId)

        row(screen, 1).findViewById<View>(R.id.paymentBtn).performClick()
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Paying opens the freight's payment page in a browser, by an ACTION_VIEW whose path ends
        // with the freight's id.
        assertTrue(browser.dataString!!.endsWith("/Payment/Pay/1"))
    }

    @Test
    fun tracksTheDriverWhileShown() {
        accept(addFreight(signedIn()))
        call("driver/location/1", "latitude" to 34.5, "longitude" to 51.1)
        val list = list(1)
        row(list, 1).findViewById<View>(R.id.trackingFreightBtn).performClick()
        val screen = next(list)
        val map = map(screen)
        waitUntil { map.markers.size == 3 }
        // The markers are the origin, the destination and the driver's last position, in that
        // order. The plaque, sent as one string, shows in three parts, followed by its serial.
        assertEquals(listOf(LatLng(35.7, 51.4), LatLng(32.65, 51.67), LatLng(34.5, 51.1)), map.markers.map { it.position })
        assertEquals(listOf("Reza Karimi", "کامیون", "12", "ب", "345", "21"), texts(screen))

        // The driver moves on; the screen asks again three minutes later.
        call("driver/location/1", "latitude" to 33.9, "longitude" to 51.4)
        // Three minutes on the main looper fire the next location request, which moves the
        // driver's marker rather than adding one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        waitUntil { map.markers.last().position == LatLng(33.9, 51.4) }
        assertEquals(3, map.markers.size)

        click(screen, R.id.callBtn)
        yes()
        // After a yes, the call goes to the driver's phone as a tel: URI.
        assertEquals("tel:09351112233", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun statusDecidesTheButtonsAndTrackingWithoutPositionSaysSo() {
        val token = signedIn()
        val registered = addFreight(token)
        val accepted = accept(addFreight(token))
        val arrived = accept(addFreight(token)).also { call("driver/arrive/$it") }
        val screen = list(3)
        // The shown states of these four buttons are compared for each status: only cancel while
        // registered, all but tracking once accepted, and all four once arrived.
        val buttons = listOf(R.id.cancelBtn, R.id.onlineRD, R.id.callToDriverBtn, R.id.trackingFreightBtn)
        assertEquals(listOf(true, false, false, false), buttons.map { shown(screen, registered, it) })
        assertEquals(listOf(true, true, true, false), buttons.map { shown(screen, accepted, it) })
        assertEquals(listOf(true, true, true, true), buttons.map { shown(screen, arrived, it) })

        row(screen, arrived).findViewById<View>(R.id.trackingFreightBtn).performClick()
        val tracking = next(screen)
        waitUntil { texts(tracking).contains("هنوز موقعیتی از راننده ثبت نشده است") }
        // With no position, only the origin and destination are marked.
        assertEquals(2, map(tracking).markers.size)
    }

    @Test
    fun aFailedCancelKeepsTheFreightAndSaysWhy() {
        val id = accept(addFreight(signedIn()))
        val screen = list(1)
        // Finished after the list has loaded, so the row still offers cancel but the server
        // refuses it.
        call("driver/finish/$id")

        row(screen, id).findViewById<View>(R.id.cancelBtn).performClick()
        yes()
        waitUntil { ShadowToast.getTextOfLatestToast() == "این بار دیگر قابل لغو نیست" }
        // The question stays open and the freight stays listed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, count(screen))
    }

    @Test
    fun offlineListOffersRetry() {
        signedIn()
        server.stop()
        val screen = launch(CurrentFreightsListActivity::class.java)
        waitUntil { screen.findViewById<View>(R.id.retryButton).isShown }
        assertTrue(texts(screen).contains(screen.getString(R.string.check_network_connection)))

        restartServer()
        // The restarted server is empty, so the user signs up again and the retried list is empty.
        signedIn()
        click(screen, R.id.retryButton)
        waitUntil { screen.findViewById<View>(R.id.emptyTxt).isShown }
    }
}
