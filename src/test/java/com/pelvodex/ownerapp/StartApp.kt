package com.pelvodex.ownerapp

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView

import com.pelvodex.ownerapp.view.SplashActivity

import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import java.time.Duration

/**
 * The app's start for a person trying it (README), not part of the test run: the launcher under
 * Robolectric against the stand-in server given by -Dstandin (else one started here), printing
 * the screen that opens and its visible texts; then each step of -Dsteps (separated by ";") and
 * the screen after it: "type <view id> <text>" (on a RatingBar, its stars), "click <view id or
 * drawer menu item id> [n]" (the n-th shown view with that id, else the first), "sms <text>",
 * "push <key>=<value> ..." (a push as the push host delivers it), "tap <notification id>",
 * "back". A posted notification is printed with what tapping it opens, and a started browser or
 * dialler with its address.
 */
class StartApp : AppTest() {

    private val screens = ArrayList<Activity>()
    private val requestCodes = HashMap<Activity, Int>()
    private val notified = HashSet<Notification>()

    @Test
    fun start() {
        System.getProperty("standin")?.let { System.setProperty("freight.server", it) }
        // The push host gives a new install its token.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onNewToken("fcm-${System.nanoTime()}")
        screens.add(launch(SplashActivity::class.java))
        show()
        for (step in System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            val words = step.split(" ", limit = 3) + listOf("", "")
            when (words[0]) {
                "type" -> find(words[1]).let { if (it is RatingBar) it.rating = words[2].toFloat() else (it as TextView).text = words[2] }
                // A tap on a view that takes no clicks reaches its nearest ancestor that does (e.g. a tab).
                "click" -> menuItem(words[1]) ?: find(words[1], words[2].toIntOrNull() ?: 1).let { view ->
                    (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick() }
                "sms" -> receiveSms(step.removePrefix("sms "))
                "push" -> {
                    val intent = Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.packageName)
                    for (field in step.removePrefix("push").trim().split(Regex("\\s+(?=\\w+=)")))
                        intent.putExtra(field.substringBefore("="), field.substringAfter("="))
                    app.sendOrderedBroadcast(intent, null)
                }
                "tap" -> shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(words[1].toInt()).contentIntent.send()
                "back" -> screens.last().onBackPressed()
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            println("> $step")
            show()
        }
    }

    /**
     * A view of the open dialog, else of the top screen, by its id name (the app's, else Android's, e.g. button1);
     * the n-th shown one with that id, counting from 1 in the order the screen is printed.
     */
    private fun find(idName: String, n: Int = 1): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(idName, "id", "android")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val first = dialog?.findViewById(id) ?: screens.last().findViewById<View>(id)
            ?: throw IllegalArgumentException("no view $idName on the screen")
        return if (n == 1) first else views(first.rootView).filter { it.id == id && it.isShown }.getOrNull(n - 1)
            ?: throw IllegalArgumentException("no view $idName $n on the screen")
    }

    /** A drawer menu item of the top screen, when no view has the id: selects it. */
    private fun menuItem(idName: String): Boolean? {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        if (screens.last().findViewById<View>(id)?.isShown == true) return null
        val menu = screens.last().findViewById<NavigationView>(R.id.navigationView)?.menu
        return menu?.findItem(id)?.let { menu.performIdentifierAction(id, 0) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Prints the visible texts, an empty field's hint in brackets, and the id of a view that has one. */
    private fun print(view: View) {
        if (!view.isShown) return
        if (view is android.widget.TextView) {
            val text = if (view is android.widget.EditText && view.text.isEmpty()) "[${view.hint ?: ""}]" else view.text.toString()
            val id = if (view.id > 0 && view.id ushr 24 == 0x7f) "  #" + app.resources.getResourceEntryName(view.id) else ""
            if (text.isNotBlank() || id.isNotEmpty()) println("   $text$id")
        } else if (view is android.view.ViewGroup) {
            (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
    }

    /** Lets the app work for two seconds, following the screens it opens and closes, then prints the top one. */
    private fun show() {
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            waitUntil { true }
            shadowOf(screens.last()).nextStartedActivityForResult?.let { started ->
                val intent = started.intent
                intent.data?.takeIf { intent.component == null }?.let { println("   [opens] ${intent.action} $it") }
                val activityClass = Class.forName(intent.component?.className ?: return@let)
                screens.add(launch(activityClass.asSubclass(Activity::class.java), started.intent))
                requestCodes[screens.last()] = started.requestCode
            }
            // A screen that closes hands its result to the one below, if that one asked for it.
            for (done in screens.filter { it.isFinishing }.reversed()) {
                if (screens.size == 1) break
                val below = if (done == screens.last()) screens[screens.size - 2] else null
                screens.remove(done)
                val code = requestCodes.remove(done) ?: -1
                if (below != null && code >= 0) shadowOf(below).callOnActivityResult(code, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            }
            Thread.sleep(50)
        }
        // A drawer slides as the screen is drawn, which doesn't happen here: let it reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        views(screens.last().window.decorView).filterIsInstance<DrawerLayout>().forEach { it.computeScroll() }
        waitUntil { true }
        val top = screens.last()
        println("== ${top.javaClass.simpleName}")
        print(top.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("   [dialog]")
            print(dialog.window!!.decorView)
        }
        ShadowToast.getTextOfLatestToast()?.let { println("   [toast] $it") }
        for (n in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications) {
            if (!notified.add(n)) continue
            val custom = n.contentView?.apply(app, FrameLayout(app))?.let { views(it) }?.filterIsInstance<TextView>()
            val tap = shadowOf(n.contentIntent).savedIntent
            println("   [notification] " + listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE),
                n.extras.getCharSequence(Notification.EXTRA_TEXT), custom?.joinToString(" ") { it.text }).joinToString(" | ") +
                "  -> tap opens " + (tap.component?.shortClassName ?: "${tap.action} ${tap.dataString}"))
        }
    }
}
