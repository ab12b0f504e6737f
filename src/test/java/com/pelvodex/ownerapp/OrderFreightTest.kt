/*
 * Drives the freight-ordering map screen under Robolectric as a signed-in user. Each marker is
 * dropped by moving the camera and clicking the centre pin: the first click sets the source and
 * the second sets the destination. Choices are made through list dialogs with pick, the date and
 * time come from their own dialogs, and verify then hands a FreightModel to the review screen. The
 * screen's state lives in its freightModel and googleMap, which the assertions read directly. The
 * extension helpers at the end work on any AppTest and are shared with other test classes.
 */
package com.pelvodex.ownerapp

import android.app.Activity
import android.app.AlertDialog
import android.location.LocationManager
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.contrarywind.view.WheelView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.pelvodex.ownerapp.model.ElementModel
import com.pelvodex.ownerapp.model.FreightModel
import com.pelvodex.ownerapp.view.FreightReviewActivity
import com.pelvodex.ownerapp.view.OrderFreightMapActivity
import com.pelvodex.ownerapp.view.dialog.AskYesNoDialog
import com.pelvodex.ownerapp.view.dialog.ElementListDialogFragment
import com.pelvodex.ownerapp.view.dialog.SelectTimeDialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class OrderFreightTest : AppTest() {

    @Test
    fun orderFreightFromOnePlaceToAnother() {
        signedIn()
        // With no province chosen before, the map opens at this fixed centre; the end of this test
        // shows a chosen province changing it.
        val map = openMap()
        assertEquals("35.685657,51.421047", map.mapCenter)

        // The first centre click drops the source at the camera position, so the source coordinate
        // asserted below is exactly this point.
        map.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(35.7448, 51.3753)))
        click(map, R.id.centerImg)
        // Choosing a province with the chip recentres the map before the second centre click, so
        // the destination lands on the province's centre, which is the dstCoord asserted below.
        click(map, R.id.provinceChip)
        pick(map, "اصفهان")
        click(map, R.id.centerImg)
        // Address lookup is asynchronous; the wait is on the destination address only, and the
        // source address is asserted right after.
        waitUntil { map.freightModel.dstAddress != null }
        assertEquals(2, map.googleMap!!.markers.size)
        assertEquals("تهران، گیشا، برج میلاد", map.freightModel.srcAddress)

        click(map, R.id.vehicleBtn)
        // The vehicle list is nested: the first title picks the vehicle, the second picks from the
        // list that opens after it (the barrierModel below).
        pick(map, "کامیون", "مسقف")
        click(map, R.id.productBtn)
        pick(map, "مواد غذایی")
        click(map, R.id.packingBtn)
        pick(map, "پالت")
        click(map, R.id.dstProvinceBtn)
        pick(map, "فارس", "شیراز")
        // Two increments and one decrement are a net step up of one; the review's freight.weight
        // is 2 afterwards.
        click(map, R.id.addTuna)
        click(map, R.id.addTuna)
        click(map, R.id.minusTuna)

        click(map, R.id.sentDateBtn)
        // The date picker is an AlertDialog whose NumberPickers are found by the tags year, month
        // and day; the stored date string holds the picked date followed by its Gregorian date in
        // brackets, as asserted below.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        listOf("year" to 1410, "month" to 1, "day" to 1).forEach { (tag, value) ->
            picker.window!!.decorView.findViewWithTag<NumberPicker>(tag).value = value
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !picker.isShowing }

        click(map, R.id.sentTimeBtn)
        val time = ShadowDialog.getLatestDialog() as SelectTimeDialog
        val hour = time.findViewById<WheelView>(R.id.wheelViewHour)
        // Item 8 is selected and the tap one row below the centre moves the wheel to the next
        // item, which is why the expected hour is 09.
        hour.currentItem = 8
        tapBelowCentre(hour)
        time.findViewById<View>(R.id.verifyBtn).performClick()
        // The minute is not set here; the value the minute wheel shows is read back through the
        // dialog's minutes list, so the time assert does not depend on its default.
        val minute = time.minutes[time.findViewById<WheelView>(R.id.wheelViewMin).currentItem]

        click(map, R.id.verifyBtn)
        // Verify starts the review screen with the assembled FreightModel as a parcelable extra
        // under the key FreightModel.
        val intent = shadowOf(map).nextStartedActivity
        assertEquals(FreightReviewActivity::class.java.name, intent.component!!.className)
        val freight = intent.getParcelableExtra<FreightModel>("FreightModel")!!
        assertEquals(listOf("کامیون", "مسقف", "مواد غذایی", "پالت", "فارس", "شیراز"),
            listOf(freight.vehicleModel, freight.barrierModel, freight.freightModel, freight.packingModel,
                freight.dstProvinceModel, freight.dstCityModel).map { it.title })
        assertEquals("35.7448,51.3753", freight.srcCoord)
        assertEquals("32.6546,51.668", freight.dstCoord)
        assertEquals("اصفهان، نقش جهان، میدان نقش جهان", freight.dstAddress)
        assertEquals(2, freight.weight)
        assertEquals("1410/1/1 (2031/3/21)", freight.sentDate!!.date)
        assertEquals("09:$minute", freight.sentTime)

        // The province chosen with the chip is where the map opens next time.
        val again = openMap()
        assertEquals("32.6546,51.668", again.mapCenter)
        assertEquals("اصفهان", again.findViewById<TextView>(R.id.povinceTxt).text.toString())
    }

    @Test
    fun verifyNamesTheFirstMissingChoice() {
        signedIn()
        val map = openMap()
        click(map, R.id.verifyBtn)
        assertEquals(map.getString(R.string.select_car_type), snackbar(map))
        click(map, R.id.vehicleBtn)
        pick(map, "وانت", "وانت باری")
        click(map, R.id.verifyBtn)
        assertEquals(map.getString(R.string.select_freight_type), snackbar(map))
        click(map, R.id.productBtn)
        pick(map, "آهن آلات")
        click(map, R.id.verifyBtn)
        assertEquals(map.getString(R.string.select_wrap_type), snackbar(map))
    }

    @Test
    fun backRemovesDestinationThenSourceThenCloses() {
        signedIn()
        val map = openMap()
        placeMarkers(map, LatLng(35.7448, 51.3753), LatLng(32.6575, 51.6776))

        map.onBackPressed()
        answer(map, R.id.noBtn)
        assertEquals(2, map.googleMap!!.markers.size)
        map.onBackPressed()
        answer(map, R.id.yesBtn)
        assertEquals(1, map.googleMap!!.markers.size)
        assertTrue(map.freightModel.dstAddress.isNullOrEmpty())
        // After removal the map is centred on the removed destination's point.
        assertEquals("32.6575,51.6776", map.mapCenter)

        // A new destination is looked up alone; the source keeps its address.
        map.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(29.6254, 52.5580)))
        click(map, R.id.centerImg)
        waitUntil { map.freightModel.dstAddress != null }
        assertEquals("فارس، گلستان، حافظیه", map.freightModel.dstAddress)
        assertEquals("تهران، گیشا، برج میلاد", map.freightModel.srcAddress)

        map.onBackPressed()
        answer(map, R.id.yesBtn)
        map.onBackPressed()
        // No dialog is answered before this check: removing the source asks nothing.
        assertTrue(map.googleMap!!.markers.isEmpty())
        assertTrue(map.freightModel.srcAddress.isNullOrEmpty())
        assertTrue(!map.isFinishing)
        map.onBackPressed()
        assertTrue(map.isFinishing)
    }

    @Test
    fun anOpenListClosesWhenTheScreenIsRecreated() {
        signedIn()
        val screen = Robolectric.buildActivity(OrderFreightMapActivity::class.java).setup()
        click(screen.get(), R.id.vehicleBtn)
        waitUntil { screen.get().supportFragmentManager.fragments.any { it is ElementListDialogFragment } }
        screen.recreate()
        waitUntil { screen.get().supportFragmentManager.fragments.none { it is ElementListDialogFragment } }
    }

    @Test
    fun locationUpdatesEndWithTheScreen() {
        signedIn()
        // Granting fine location makes the screen register location listeners with the shadow
        // LocationManager, which the wait below checks.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        val screen = Robolectric.buildActivity(OrderFreightMapActivity::class.java).setup()
        waitUntil { screen.get().googleMap != null && locations.locationUpdateListeners.isNotEmpty() }
        // The source is placed before any fix arrives.
        click(screen.get(), R.id.centerImg)
        // Runs the full teardown; afterwards no location listener may remain registered.
        screen.pause().stop().destroy()
        assertTrue(locations.locationUpdateListeners.isEmpty())
    }

    /**
     * Answers the latest AskYesNoDialog with the given button id, asserting first that it is
     * showing, then waits for it to close.
     */
    private fun answer(map: Activity, button: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AskYesNoDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(button).performClick()
        waitUntil { !dialog.isShowing }
    }
}

/** Starts the map screen and waits for its map. */
fun AppTest.openMap(): OrderFreightMapActivity {
    val map = launch(OrderFreightMapActivity::class.java)
    // launch returns before the map is ready; googleMap is set later, so every caller that touches
    // it relies on this wait.
    waitUntil { map.googleMap != null }
    return map
}

/** Sets the source and the destination where a drag of the map puts them, and waits for both addresses. */
fun AppTest.placeMarkers(map: OrderFreightMapActivity, vararg points: LatLng) {
    // With two points the order matters: the first becomes the source and the second the
    // destination.
    for (point in points) {
        map.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(point))
        click(map, R.id.centerImg)
    }
    waitUntil { map.freightModel.dstAddress != null && map.freightModel.srcAddress != null }
}

/** Picks each title in turn from the open list dialog and the lists that follow it. */
fun AppTest.pick(activity: FragmentActivity, vararg titles: String) {
    for (title in titles) {
        var row: View? = null
        // Rows are found among the RecyclerView's laid-out children by the ElementModel in each
        // row's tag, so a title must be on screen, not only in the adapter; lastOrNull takes the
        // newest dialog when one list opens from another.
        waitUntil {
            val dialog = activity.supportFragmentManager.fragments.lastOrNull { it is ElementListDialogFragment }
            val list = dialog?.view?.findViewById<RecyclerView>(R.id.elementsRV)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { (it.tag as? ElementModel)?.title == title } }
            row != null
        }
        row!!.performClick()
    }
    // After the last title the whole chain of list dialogs must have closed; a title that opens a
    // further list keeps this waiting.
    waitUntil { activity.supportFragmentManager.fragments.none { it is ElementListDialogFragment } }
}

/** The text of the latest snackbar the screen shows. */
fun AppTest.snackbar(activity: Activity): String? {
    waitUntil { true }
    // Walks the whole decor view tree depth first; the last view with the material snackbar text
    // id is taken as the latest snackbar, and null is returned if none is shown.
    fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    return all(activity.window.decorView).lastOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.let { (it as TextView).text.toString() }
}

/** Taps the wheel one item below its centre, as a finger would. */
private fun tapBelowCentre(wheel: WheelView) {
    // The tap lands 2.2 × 16sp below the wheel's middle, inside the row under the centre item, as
    // the 09 hour assert shows.
    val y = wheel.height / 2f + 2.2f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, wheel.resources.displayMetrics)
    val now = SystemClock.uptimeMillis()
    // DOWN and UP at the same time and place make a tap, not a drag, so the wheel selects rather
    // than scrolls.
    wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0))
    wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, y, 0))
}
