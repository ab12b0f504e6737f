package com.pelvodex.ownerapp

import android.app.Activity
import android.view.View

import com.pelvodex.ownerapp.view.SplashActivity

import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The app's start for a person trying it (README), not part of the test run: the launcher under
 * Robolectric against the stand-in server given by -Dstandin (else one started here), printing
 * the screen that opens and its visible texts; then each step of -Dsteps (separated by ";") and
 * the screen after it: "type <view id> <text>", "click <view id>", "sms <text>", "back".
 */
class StartApp : AppTest() {

    private val screens = ArrayList<Activity>()
    private val requestCodes = HashMap<Activity, Int>()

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
                "type" -> (find(words[1]) as android.widget.TextView).text = words[2]
                "click" -> find(words[1]).performClick()
                "sms" -> receiveSms(step.removePrefix("sms "))
                "back" -> screens.last().onBackPressed()
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            println("> $step")
            show()
        }
    }

    /** A view of the open dialog, else of the top screen, by its id name (the app's, else Android's, e.g. button1). */
    private fun find(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(idName, "id", "android")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return dialog?.findViewById(id) ?: screens.last().findViewById(id)
            ?: throw IllegalArgumentException("no view $idName on the screen")
    }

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
                val activityClass = Class.forName(started.intent.component?.className ?: return@let)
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
        val top = screens.last()
        println("== ${top.javaClass.simpleName}")
        print(top.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("   [dialog]")
            print(dialog.window!!.decorView)
        }
        ShadowToast.getTextOfLatestToast()?.let { println("   [toast] $it") }
    }
}
