package com.pelvodex.ownerapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.pelvodex.ownerapp.utils.ShareprefrenceManager

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import standin.StandInServer

/**
 * Base of the app's tests: a fresh stand-in server for every test, with the app pointed at it,
 * and the helpers that run screens as the app joins them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: StandInServer
    val app: FreightApplication get() = RuntimeEnvironment.getApplication() as FreightApplication

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        // Retrofit calls back on the main thread on Android, which it tells by the VM's name.
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vmName)
        // A device has an ANDROID_ID, which Settings.System hands on from Settings.Secure; under
        // Robolectric neither holds one, nor does System hand on.
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f2a9c1e7b3d4a60")
        System.setProperty("freight.server", "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stopServer() {
        stopKoin()
        server.stop()
        System.clearProperty("freight.server")
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(activityClass: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activityClass, intent).setup().get()

    /** Waits for the activity to start another one, and starts that as the system would. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        waitUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        val activityClass = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return launch(activityClass, intent)
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    /** The texts a person would see in the view and its children. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Delivers an SMS as the phone would: an SMS_RECEIVED broadcast holding its PDU. */
    fun receiveSms(body: String) {
        shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
        val text = body.toByteArray(Charsets.UTF_16BE)
        // SMS-DELIVER from "0000", UCS-2 text, time stamp 2024-01-01 00:00.
        val pdu = byteArrayOf(0x00, 0x04, 0x04, 0x81.toByte(), 0x00, 0x00, 0x00, 0x08,
            0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00, text.size.toByte()) + text
        val intent = Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp")
        app.sendBroadcast(intent, android.Manifest.permission.BROADCAST_SMS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Calls the stand-in server directly, as its other users (the driver's app) do. */
    fun call(path: String, vararg fields: Pair<String, Any?>, token: String? = null): String {
        val connection = URL("http://127.0.0.1:${server.port()}/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second.toString(), "UTF-8")}" }.toByteArray())
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return stream.bufferedReader().readText()
    }

    /** Signs up and logs in on the server, and stores the session as LoginActivity does. */
    fun signedIn(phone: String = "09121234567"): String {
        call("auth/user/register", "FirstName" to "Ali", "LastName" to "Rezaei", "PhoneNumber" to phone)
        val code = server.lastSms(phone).filter { it.isDigit() }
        val login = call("auth/login", "phone" to phone, "token" to code, "fcmToken" to "device-token")
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(login)!!.groupValues[1]
        ShareprefrenceManager(app).apply {
            this.token = token
            firstName = "Ali"
            lastName = "Rezaei"
            firebaseToken = "device-token"
        }
        return token
    }
}
