/*
 * Runs the order path through the search and review screens, then reads enduser/load/current from
 * the local server with the signed-in token to check what was stored. Screens opened for a result
 * are started with next. Their results are passed back by hand through receiveResult. choose fills
 * the sheet with one fixed vehicle, product and packing, and pickAddress clicks a search result
 * matched by its AddressModel tag.
 */
package com.pelvodex.ownerapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.pelvodex.ownerapp.model.AddressModel
import com.pelvodex.ownerapp.view.FreightReviewActivity
import com.pelvodex.ownerapp.view.OrderFreightMapActivity
import com.pelvodex.ownerapp.view.SearchAddressActivity

import java.net.HttpURLConnection
import java.net.URL

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SearchAndSubmitTest : AppTest() {

    @Test
    fun searchAnAddressInAnotherProvinceAndSubmitTheFreight() {
        // signedIn returns the token used for the direct server request at the end.
        val token = signedIn()
        val map = openMap()
        // Drops the source at the opening centre before searching for the destination.
        click(map, R.id.centerImg)

        val search = open(map, R.id.searchAddressTxt) as SearchAddressActivity
        click(search, R.id.provinceBtn)
        pick(search, "اصفهان")
        type(search, R.id.searchEt, "سی و سه")
        pickAddress(map, search, "سی و سه پل")
        // The picked result moves the map to its point and switches the province, so the next
        // centre click makes it the destination.
        assertEquals("32.6443,51.6672", map.mapCenter)
        assertEquals("اصفهان", map.findViewById<android.widget.TextView>(R.id.povinceTxt).text.toString())
        click(map, R.id.centerImg)
        waitUntil { map.freightModel.dstAddress != null && map.freightModel.srcAddress != null }
        choose(map)

        val review = open(map, R.id.verifyBtn) as FreightReviewActivity
        waitUntil { review.findViewById<View>(R.id.childLayout).isShown }
        // The three pricing options in order; with rb1 the suggested price is required, as the
        // refusal test shows.
        assertEquals(listOf("تنی", "توافقی", "سرویسی"), listOf(R.id.rb1, R.id.rb2, R.id.rb3).map { review.findViewById<android.widget.TextView>(it).text.toString() })
        type(review, R.id.suggestedPriceEt, "2500000")
        // The price field groups digits with commas as it is typed, yet the server receives the
        // plain 2500000.
        assertEquals("2,500,000", review.findViewById<EditText>(R.id.suggestedPriceEt).text.toString())
        click(review, R.id.addVehicleNo)
        // Turning insurance on makes the cargo price required.
        click(review, R.id.pelvodexInsuranceChk)
        type(review, R.id.cargoPriceEt, "40000000")
        click(review, R.id.verifyBtn)
        waitUntil { review.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(review).resultCode)
        // The map receives the review's OK result and finishes itself.
        shadowOf(map).receiveResult(review.intent, Activity.RESULT_OK, Intent())
        assertTrue(map.isFinishing)

        val current = get("enduser/load/current", token)
        // The body is passed as the assert message, so a failure shows what the server holds.
        assertTrue(current, current.contains("\"endPointAddress\":\"اصفهان، چهارباغ، سی و سه پل\""))
        assertTrue(current, current.contains("\"priceForOwner\":2500000"))
    }

    @Test
    fun savedAddressBecomesTheNextMarkerAtOnce() {
        signedIn()
        var map = openMap()
        placeMarkers(map, LatLng(35.8040, 51.4340), LatLng(29.6254, 52.5580))
        choose(map)
        val review = open(map, R.id.verifyBtn) as FreightReviewActivity
        waitUntil { review.findViewById<View>(R.id.childLayout).isShown }
        click(review, R.id.rb2)
        click(review, R.id.saveSrcChk)
        click(review, R.id.verifyBtn)
        waitUntil { review.isFinishing }

        map = openMap()
        val search = open(map, R.id.searchAddressTxt) as SearchAddressActivity
        pickAddress(map, search, "تهران")
        assertEquals(1, map.googleMap!!.markers.size)
        assertEquals("تهران، تجریش، میدان تجریش", map.freightModel.srcAddress)
        assertEquals(true, map.freightModel.saveFrom)
    }

    @Test
    fun reviewNamesWhatIsMissingAndWhatTheServerRefuses() {
        val token = signedIn()
        val map = openMap()
        placeMarkers(map, LatLng(35.7448, 51.3753), LatLng(36.2880, 59.6157))
        choose(map)
        val review = open(map, R.id.verifyBtn) as FreightReviewActivity
        waitUntil { review.findViewById<View>(R.id.childLayout).isShown }

        // Verify checks in order: a suggested price while rb1 is chosen, then a cargo price while
        // insurance is on; choosing rb2 hides the price entry.
        click(review, R.id.verifyBtn)
        assertEquals(review.getString(R.string.enter_suggested_price), snackbar(review))
        click(review, R.id.rb2)
        assertFalse(review.findViewById<View>(R.id.enterPriceEt).isShown)
        click(review, R.id.pelvodexInsuranceChk)
        click(review, R.id.verifyBtn)
        assertEquals(review.getString(R.string.enter_cargo_price), snackbar(review))

        // A freight the server refuses: one without a destination.
        type(review, R.id.cargoPriceEt, "1,000")
        // The destination is removed only on the review's model, after the map accepted it, so the
        // request goes out and the server's refusal comes back as the snackbar text.
        review.freightModel.dstCoord = null
        click(review, R.id.verifyBtn)
        waitUntil { snackbar(review) == "مقصد را روی نقشه انتخاب کنید" }
        assertFalse(review.isFinishing)
        // The refused order leaves the server's current list empty.
        assertTrue(get("enduser/load/current", token).contains("\"data\":[]"))
    }

    /** Clicks the view and starts the screen it opens for a result. */
    private fun open(from: Activity, id: Int): Activity {
        click(from, id)
        // Returns the screen the click started, through next.
        return next(from)
    }

    /** Picks the listed address whose title holds the text, and hands the result to the map. */
    private fun pickAddress(map: OrderFreightMapActivity, search: SearchAddressActivity, title: String) {
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        waitUntil {
            // Rows are matched by a substring of the AddressModel title in each laid-out row's
            // tag; the cast is unchecked, so every row must carry an AddressModel.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it.tag as AddressModel).title!!.contains(title) }
            row != null
        }
        row!!.performClick()
        assertTrue(search.isFinishing)
        // Forwards the search's result code and data to the map as if returned for its own
        // request.
        shadowOf(map).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    }

    /** Chooses the vehicle, product and packing on the sheet. */
    private fun choose(map: OrderFreightMapActivity) {
        click(map, R.id.vehicleBtn)
        pick(map, "وانت", "وانت مسقف")
        click(map, R.id.productBtn)
        pick(map, "لوازم خانگی")
        click(map, R.id.packingBtn)
        pick(map, "کارتن")
    }

    private fun get(path: String, token: String): String {
        // server is AppTest's local server; the request carries the signed-in user's bearer token.
        val connection = URL("http://127.0.0.1:${server.port()}/$path").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }
}
