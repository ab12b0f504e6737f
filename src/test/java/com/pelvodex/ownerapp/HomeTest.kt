/*
 * Checks the home screen, its drawer and the profile screen for a signed-in user against the local
 * test server. Each test signs in first and opens home with a credit extra. It then reads what
 * home shows, which screens it starts, and what its dialogs and back presses do. Started
 * activities are read from the shadow's queue, so each check removes the start it reads.
 */
package com.pelvodex.ownerapp

import android.content.Intent
import android.widget.TextView

import com.google.android.material.navigation.NavigationView
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.ArchivedFreightActivity
import com.pelvodex.ownerapp.view.CurrentFreightsListActivity
import com.pelvodex.ownerapp.view.HomeActivity
import com.pelvodex.ownerapp.view.LoginActivity
import com.pelvodex.ownerapp.view.OrderFreightMapActivity
import com.pelvodex.ownerapp.view.ProfileActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Home, profile, support call and exit account (issue 4). */
class HomeTest : AppTest() {

    /**
     * Signs in through the server so home finds a valid session.
     */
    private fun home(): HomeActivity {
        signedIn()
        // Login hands on the credit it was given; home asks the server again on resume.
        return launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("credit", 5))
    }

    /**
     * Runs the drawer item as a tap on it would.
     */
    private fun menu(home: HomeActivity, item: Int) =
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)

    /**
     * Returns the class name of the next started activity, or null if there is none. Reading it
     * removes it from the queue, so each check sees only the starts since the last one.
     */
    private fun started(home: HomeActivity) = shadowOf(home).nextStartedActivity?.component?.className

    private fun answer(yes: Boolean) {
        // Taps yes or no on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<TextView>(if (yes) R.id.yesBtn else R.id.noBtn).performClick()
    }

    @Test
    fun homeShowsTheNameAndTheServersCreditAndOpensTheScreens() {
        val home = home()
        assertTrue(texts(home).contains("Ali Rezaei"))
        // The credit is in the drawer's header.
        val credit = home.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0).findViewById<TextView>(R.id.creditTxt)
        // The server's credit, not the extra of 5, must end up in the header.
        waitUntil { credit.text.contains("150000") }

        // Each entry pairs a home card with the drawer item that opens the same screen.
        for ((card, item, screen) in listOf(
            Triple(R.id.insertFreight, R.id.insertFreight, OrderFreightMapActivity::class.java),
            Triple(R.id.trackingFreight, R.id.waitingFreights, CurrentFreightsListActivity::class.java),
            Triple(R.id.requestArchive, R.id.requestsArchive, ArchivedFreightActivity::class.java))) {
            click(home, card)
            assertEquals(screen.name, started(home))
            menu(home, item)
            assertEquals(screen.name, started(home))
        }

        // Back once warns, twice within 1.5 s closes.
        home.onBackPressed()
        assertEquals(home.getString(R.string.exit_alert_str), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun supportIsCalledAfterAsking() {
        val home = home()
        click(home, R.id.supportBtn)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(home.getString(R.string.call_to_support_text)))
        answer(yes = false)
        // Answering no starts nothing.
        assertNull(started(home))

        click(home, R.id.supportBtn)
        answer(yes = true)
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Answering yes dials the support number from the string resources.
        assertEquals(home.getString(R.string.support_tel_str), dial.dataString)
    }

    @Test
    fun exitAccountRemovesTheDeviceAndOpensLogin() {
        val home = home()
        menu(home, R.id.exitAccount)
        answer(yes = true)
        // Leaving the account opens login and finishes home.
        assertEquals(LoginActivity::class.java, next(home).javaClass)
        assertTrue(home.isFinishing)
        // The stored session is emptied, and the server no longer holds the device token that
        // signedIn() saved.
        assertEquals("", ShareprefrenceManager(app).token)
        assertFalse(server.hasDeviceToken("device-token"))
    }

    @Test
    fun exitAccountOfflineStays() {
        val home = home()
        server.stop()
        menu(home, R.id.exitAccount)
        answer(yes = true)
        // With the server down, the account is kept and home stays open after showing the network
        // message.
        waitUntil { texts(home).contains(home.getString(R.string.check_network_connection)) }
        assertFalse(home.isFinishing)
        assertTrue(ShareprefrenceManager(app).token!!.isNotEmpty())
    }

    @Test
    fun aSessionTheServerDoesNotKnowOpensLogin() {
        // A token the server never issued sends home straight to login.
        ShareprefrenceManager(app).token = "stale"
        val home = launch(HomeActivity::class.java)
        assertEquals(LoginActivity::class.java, next(home).javaClass)
        assertTrue(home.isFinishing)
    }

    @Test
    fun profileShowsTheServersProfile() {
        val home = home()
        click(home, R.id.openProfileLayout)
        val profile = next(home)
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        // The name and phone come from the server's profile.
        waitUntil { texts(profile).containsAll(listOf("Ali Rezaei", "09121234567")) }
        profile.onBackPressed()
        assertTrue(profile.isFinishing)
    }
}
