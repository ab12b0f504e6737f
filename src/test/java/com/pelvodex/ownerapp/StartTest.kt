/*
 * Robolectric tests of the splash screen's routing. Without a session it opens the login screen
 * with the phone field and the get-code title. When signed in, it shows an optional or a mandatory
 * update dialog, depending on the installed version name.
 */
package com.pelvodex.ownerapp

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.pelvodex.ownerapp.view.HomeActivity
import com.pelvodex.ownerapp.view.LoginActivity
import com.pelvodex.ownerapp.view.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    @Test
    fun startWithoutSessionOpensLogin() {
        val login = next(launch(SplashActivity::class.java))

        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue(login.findViewById<View>(R.id.phoneEt).isShown)
        assertTrue(texts(login).contains(login.getString(R.string.get_code_title)))
    }

    @Test
    fun anOlderVersionAsksToUpdateAndAnUnsupportedOneMust() {
        signedIn()
        // This is the package manager shadow's own PackageInfo, so setting versionName on it
        // changes the version the app reads at each later launch.
        val installed = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)

        // Older than the server's latest, still supported: "no" goes on to home.
        installed.versionName = "1.5.0"
        val splash = launch(SplashActivity::class.java)
        // The dialog is not guaranteed to be up when launch returns, so the test waits before
        // reaching its buttons.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val optional = ShadowDialog.getLatestDialog()
        optional.findViewById<View>(R.id.noBtn).performClick()
        assertEquals(HomeActivity::class.java, next(splash).javaClass)

        // Older than the oldest supported: "yes" opens the store page and closes the app.
        installed.versionName = "1.0.0"
        val unsupported = launch(SplashActivity::class.java)
        // The check is by identity because the optional dialog from the first launch stays the
        // latest dialog until the new one is created.
        waitUntil { ShadowDialog.getLatestDialog() !== optional }
        val dialog = ShadowDialog.getLatestDialog()
        // Only the text tells the mandatory dialog apart from the optional one, so it confirms
        // that 1.0.0 took the unsupported path.
        assertEquals(app.getString(R.string.update_mandatory_text), dialog.findViewById<TextView>(R.id.dialogTextTxt).text)
        dialog.findViewById<View>(R.id.yesBtn).performClick()
        // nextStartedActivity takes the oldest activity start recorded for this splash that has
        // not been read yet, here the store intent.
        val store = shadowOf(unsupported).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("https://play.google.com/"))
        assertTrue(unsupported.isFinishing)
    }
}
