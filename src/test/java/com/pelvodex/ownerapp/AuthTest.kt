/*
 * Runs sign-up, login by SMS code and FCM token handling end to end against the local test server,
 * typing into the real screens and following each activity the previous one starts. A token handed
 * to the app's messaging service is stored, and later sent with the login, which the server then
 * records as a device token. The last two tests call the repository callbacks and the register
 * view model directly. They check that error replies and a single registration are each reported
 * once.
 */
package com.pelvodex.ownerapp

import android.app.Activity
import android.os.Looper
import android.view.View

import com.firebase.jobdispatcher.JobService
import com.pelvodex.ownerapp.model.GetTokenResponseModel
import com.pelvodex.ownerapp.model.LoginResponseModel
import com.pelvodex.ownerapp.model.RegisterResponseModel
import com.pelvodex.ownerapp.model.SaveFCMTokenResponseModel
import com.pelvodex.ownerapp.model.UserModel
import com.pelvodex.ownerapp.repository.DataRepository
import com.pelvodex.ownerapp.repository.GetTokenCallback
import com.pelvodex.ownerapp.repository.LoginCallback
import com.pelvodex.ownerapp.repository.RegisterCallback
import com.pelvodex.ownerapp.repository.SaveFCMTokenCallback
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.DynamicRetrofit
import com.pelvodex.ownerapp.view.HomeActivity
import com.pelvodex.ownerapp.view.LoginActivity
import com.pelvodex.ownerapp.view.SignupActivity
import com.pelvodex.ownerapp.viewmodel.RegisterViewModel

import java.lang.reflect.Proxy
import java.time.Duration

import okhttp3.ResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sign up, log in by SMS code and the FCM token (issue 3). */
class AuthTest : AppTest() {

    /**
     * Each test starts with an empty server, so this number is unknown until a test registers it.
     */
    private val phone = "09121234567"

    /** The push host gives the install its token, as it does on a device. */
    private fun newToken(token: String) =
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onNewToken(token)

    /** Granted, as a person does when the login screen asks, so the screen starts nothing else. */
    @Before
    fun grantSms() = shadowOf(app).grantPermissions(android.Manifest.permission.RECEIVE_SMS)

    /**
     * Waits until the string with this resource id is among the screen's visible texts, which is
     * how the snackbars are found.
     */
    private fun snackbar(activity: Activity, text: Int) = waitUntil { texts(activity).contains(activity.getString(text)) }

    @Test
    fun signUpThenLogInWithTheTypedCode() {
        // Given before the login screen opens, so the login can send it along.
        newToken("fcm-1")
        val login = launch(LoginActivity::class.java)
        click(login, R.id.signupBtn)
        val signup = next(login)
        type(signup, R.id.nameEt, "Ali")
        type(signup, R.id.lastNameEt, "Rezaei")
        type(signup, R.id.phoneNumEt, phone)
        click(signup, R.id.signupBtn)

        // Signing up returns to LoginActivity, now asking for the code, and finishes the sign-up
        // screen.
        val codeScreen = next(signup)
        assertEquals(LoginActivity::class.java, codeScreen.javaClass)
        assertTrue(signup.isFinishing)
        assertTrue(texts(codeScreen).contains(phone))
        assertTrue(codeScreen.findViewById<View>(R.id.codeEt).isShown)
        // The code is the digits of the last SMS the server sent to this number.
        type(codeScreen, R.id.codeEt, server.lastSms(phone)!!.filter { it.isDigit() })
        click(codeScreen, R.id.loginBtn)

        val home = next(codeScreen)
        assertEquals(HomeActivity::class.java, home.javaClass)
        // Home shows the first and last name joined by a space.
        assertTrue(texts(home).contains("Ali Rezaei"))
    }

    @Test
    fun logInWithTheSmsCodeSavesTheFcmToken() {
        call("auth/user/register", "FirstName" to "Ali", "LastName" to "Rezaei", "PhoneNumber" to phone)
        newToken("fcm-2")
        val login = launch(LoginActivity::class.java)
        type(login, R.id.phoneEt, phone)
        // A registered number makes the screen send a code and show the code field instead of
        // opening sign-up.
        click(login, R.id.loginBtn)
        waitUntil { login.findViewById<View>(R.id.codeEt).isShown }
        // The retry link waits for the 60-second timer.
        assertFalse(login.findViewById<View>(R.id.retryToken).hasOnClickListeners())

        // Delivering the SMS fills in the code and logs in with no click, since next() only waits
        // for the following screen.
        receiveSms(server.lastSms(phone)!!)
        val home = next(login)
        assertEquals(HomeActivity::class.java, home.javaClass)
        assertTrue(ShareprefrenceManager(app).token!!.isNotEmpty())
        // The server recorded the token given before login, showing that login sent it.
        assertTrue(server.hasDeviceToken("fcm-2"))
    }

    @Test
    fun newTokenIsStoredAndItsJobRun() {
        newToken("fcm-3")
        assertEquals("fcm-3", ShareprefrenceManager(app).firebaseToken)

        // Storing the token also queues a job for FCMJobService, delivered as a started service
        // with the job dispatcher's execute action.
        val job = shadowOf(app).nextStartedService
        assertEquals(FCMJobService::class.java.name, job.component!!.className)
        assertEquals(JobService.ACTION_EXECUTE, job.action)
        // Running the job with a start command must end with the service stopping itself.
        val service = Robolectric.buildService(FCMJobService::class.java, job).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun signUpNeedsBothNames() {
        val signup = launch(SignupActivity::class.java)
        type(signup, R.id.phoneNumEt, phone)
        // The names are checked in order, first name then last name, each with its own snackbar.
        click(signup, R.id.signupBtn)
        snackbar(signup, R.string.enter_name_str)
        type(signup, R.id.nameEt, "Ali")
        click(signup, R.id.signupBtn)
        snackbar(signup, R.string.enter_lastname_str)
        // Neither attempt reached the server, which would have sent an SMS.
        assertNull(server.lastSms(phone))
    }

    @Test
    fun logInRejectsBadPhoneUnknownPhoneAndWrongCode() {
        val login = launch(LoginActivity::class.java)
        // An empty number and then a seven-digit number each get their own message.
        click(login, R.id.loginBtn)
        snackbar(login, R.string.enter_mobile_str)
        type(login, R.id.phoneEt, "0912123")
        click(login, R.id.loginBtn)
        snackbar(login, R.string.enter_valid_mobile_str)

        // An unknown number is taken to sign up.
        type(login, R.id.phoneEt, phone)
        click(login, R.id.loginBtn)
        // The number is not registered yet, so login goes to sign-up with the number filled in.
        val signup = next(login)
        assertEquals(SignupActivity::class.java, signup.javaClass)
        assertTrue(texts(signup).contains(phone))

        call("auth/user/register", "FirstName" to "Ali", "LastName" to "Rezaei", "PhoneNumber" to phone)
        newToken("fcm-4")
        val again = launch(LoginActivity::class.java)
        type(again, R.id.phoneEt, phone)
        click(again, R.id.loginBtn)
        waitUntil { again.findViewById<View>(R.id.codeEt).isShown }
        // A code the server is expected to reject; its error text is shown and the screen stays.
        type(again, R.id.codeEt, "00000")
        click(again, R.id.loginBtn)
        waitUntil { texts(again).contains("کد وارد شده صحیح نیست") }
        assertFalse(again.isFinishing)

        // After the timer the link asks for another code, which starts the timer again.
        val retry = again.findViewById<android.widget.TextView>(R.id.retryToken)
        // Sixty seconds on the main looper run out the timer, after which the link reads
        // get_code_title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(again.getString(R.string.get_code_title), retry.text)
        click(again, R.id.retryToken)
        waitUntil { retry.text != again.getString(R.string.get_code_title) }
    }

    /** Hands the callback an error reply with the status and body, as Retrofit does. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> reply(callback: Callback<T>, status: Int, body: String) = callback.onResponse(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<T>,
        Response.error(status, ResponseBody.create(null, body)))

    @Test
    fun anEmptyOrMalformedErrorReplyIsOneFailure() {
        // Each callback gets one error reply and must record exactly one failure, in order. The
        // token-saving callback gets two replies, a 500 and a 401, both with an HTML body that is
        // not JSON.
        val calls = ArrayList<String>()
        reply(GetTokenCallback(object : DataRepository.OnGetTokenData {
            override fun onSuccess(data: GetTokenResponseModel) { calls.add("token") }
            override fun onFailure() { calls.add("token failed") }
        }, app), 500, "")
        reply(LoginCallback(object : DataRepository.OnLoginData {
            override fun onSuccess(data: LoginResponseModel) { calls.add("login") }
            override fun onFailure() { calls.add("login failed") }
        }, app), 500, "")
        reply(RegisterCallback(object : DataRepository.OnRegisterData {
            override fun onSuccess(data: RegisterResponseModel) { calls.add("register") }
            override fun onFailure() { calls.add("register failed") }
        }, app), 500, "")
        val saveToken = SaveFCMTokenCallback(object : DataRepository.OnSaveFCMTokenData {
            override fun onSuccess(data: SaveFCMTokenResponseModel) { calls.add("saved") }
            override fun onFailure(data: String) { calls.add("save failed") }
        }, app)
        reply(saveToken, 500, "<html>")
        reply(saveToken, 401, "<html>")
        assertEquals(listOf("token failed", "login failed", "register failed", "save failed", "save failed"), calls)
    }

    @Test
    fun aRegistrationIsReportedOnceAndNotUndoneAfter() {
        val seen = ArrayList<RegisterResponseModel?>()
        // The view model is built by hand and observed forever, with no lifecycle owner.
        val model = RegisterViewModel(DataRepository(DynamicRetrofit()))
        model.registerResponse.observeForever { seen.add(it) }
        model.register(app, UserModel("Ali", "Rezaei", phone))
        waitUntil { seen.isNotEmpty() }
        // Idling once more after the first value lets any later value arrive; the list must still
        // hold exactly one successful reply.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), seen.map { it?.success })
    }
}
