/*
 * Runs a two-step phone login: first a one-time code is requested for the entered number, then the
 * number and code are sent together with the stored Firebase token, and on success the FCM token
 * is saved before the screen moves on. The shared getTokenResponse.smsSent flag decides which step
 * the login button starts, and the edit button clears it to go back to step one. A countdown keeps
 * the retry link disabled for a minute after a code is sent. An SMS receiver fills in the code
 * from a matching message and starts login by itself. Each network step shows the progress bar,
 * observes its view model's LiveData and hides the bar when a response arrives.
 */
package com.pelvodex.ownerapp.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Telephony
import android.telephony.SmsMessage
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.LoginBinding
import com.pelvodex.ownerapp.model.GetTokenResponseModel
import com.pelvodex.ownerapp.model.LoginResponseModel
import com.pelvodex.ownerapp.model.SaveFCMTokenResponseModel
import com.pelvodex.ownerapp.model.UserModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.utils.Utils
import com.pelvodex.ownerapp.viewmodel.GetTokenViewModel
import com.pelvodex.ownerapp.viewmodel.LoginViewModel
import com.pelvodex.ownerapp.viewmodel.SaveFCMTokenViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.Serializable

import org.koin.android.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    private val getTokenViewModel: GetTokenViewModel by viewModel()
    private val loginViewModel: LoginViewModel by viewModel()
    private val saveFCMTokenViewModel: SaveFCMTokenViewModel by viewModel()

    /**
     * Set in onCreate before any click handler or observer can run, so the lateinit fields below
     * are safe to read from those callbacks.
     */
    lateinit var app: FreightApplication
    lateinit var userModel: UserModel
    /**
     * Holds the latest code-request state; it is replaced by the server model after each code
     * response, and its smsSent field decides whether the login button requests a code or logs in.
     */
    lateinit var getTokenResponse: GetTokenResponseModel
    lateinit var binding: LoginBinding
    var prefs: ShareprefrenceManager? = null

    /**
     * Non-null only while a retry countdown is running; cancelTimer resets it to null.
     */
    private var timer: CountDownTimer? = null

    /**
     * When true, a successful login closes this screen without opening HomeActivity, so the user
     * returns to whatever started it.
     */
    var justFinish = false
    /**
     * Guards onDestroy so the SMS receiver is unregistered only if it was registered, and only
     * once.
     */
    var isRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.login)

        prefs = ShareprefrenceManager(this)
        app = application as FreightApplication

        userModel = UserModel()
        getTokenResponse = GetTokenResponseModel()
        // May be null when no PhoneNumber extra was passed; the login button's checks treat null
        // and blank the same way.
        userModel.phoneNumber = intent.extras?.getString("PhoneNumber")

        if (intent.hasExtra("justFinish")) justFinish =
            intent.extras?.getBoolean("justFinish")
                ?: throw NullPointerException()

        if (intent.hasExtra("SmsSent"))
            getTokenResponse.smsSent = intent.extras?.getBoolean("SmsSent")
                ?: throw NullPointerException()

        // Both models must be bound before the first interaction so the layout shows the right
        // step (number entry or code entry) from the start.
        binding.setVariable(BR.getTokenResponse, getTokenResponse)
        binding.setVariable(BR.userModel, userModel)
        binding.executePendingBindings()

        findViewById<AppCompatButton>(R.id.loginBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.editPhone).setOnClickListener(this)
        findViewById<TextView>(R.id.signupBtn).setOnClickListener(this)

        // The receiver is registered at once so a code SMS is caught even if it arrives before the
        // permission dialog is answered.
        registerSmsReceiver()
        requestPermissions(Manifest.permission.RECEIVE_SMS, 6000)


    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.editPhone -> {

                // Going back to edit the number stops any countdown and sets smsSent to false, so
                // the next login tap asks for a new code.
                cancelTimer()
                getTokenResponse.smsSent = false
                binding.setVariable(BR.getTokenResponse, getTokenResponse)
                binding.executePendingBindings()

            }
            // This branch only runs while the retry link has this activity as its listener, which
            // getToken and startTimer switch on and off.
            R.id.retryToken -> {
                getToken()
            }
            R.id.loginBtn -> {
                Utils.hideSoftKeyBoard(this, v)
                when {
                    // A number counts as valid only if, trimmed, it starts with "09" and is
                    // exactly 11 characters long: "09123456789" passes, while "0912345678" (10
                    // characters) or "9123456789" fail.
                    userModel.phoneNumber?.trim() == "" || userModel.phoneNumber == null -> app.showSnakeBar(
                        getString(R.string.enter_mobile_str),
                        findViewById(R.id.mainLayout)
                    )
                    userModel.phoneNumber?.trim()?.startsWith("09") != true || (userModel.phoneNumber?.trim()?.length
                        ?: throw NullPointerException()) != 11 -> app.showSnakeBar(
                        getString(R.string.enter_valid_mobile_str),
                        findViewById(R.id.mainLayout)
                    )
                    else -> {
                        // Once a code has been sent, a blank or missing code stops here with a
                        // prompt instead of sending an empty login.
                        if ((getTokenResponse.smsSent) == true && (userModel.token == null || userModel.token?.trim() == "")) {
                            app.showSnakeBar(
                                getString(R.string.enter_active_code_str),
                                findViewById(R.id.mainLayout)
                            )
                            return
                        }

                        // If smsSent is null, neither branch matches and the tap does nothing.
                        if ((getTokenResponse.smsSent) == false) getToken()
                        else if ((getTokenResponse.smsSent) == true) doLogin()
                    }
                }
            }
            R.id.signupBtn -> {
                val intent = Intent(this, SignupActivity::class.java)
                // An empty PhoneNumber extra opens signup without a prefilled number, unlike the
                // redirect in getToken, which passes the entered one.
                intent.putExtra("PhoneNumber", "")
                startActivity(intent)
            }
        }
    }

    private fun getToken() {

        // The retry link is disabled while the request is in flight; it is turned back on only for
        // a null response or when the countdown ends.
        findViewById<TextView>(R.id.retryToken).setOnClickListener(null)
        showProgressBar(true)

        getTokenViewModel.getToken(this, userModel)
        getTokenViewModel.getTokenResponse.observe(this,
            Observer<GetTokenResponseModel> { model ->

                showProgressBar(false)

                // A null model is the only case that re-enables retry at once; a model whose
                // success is null is ignored and leaves the screen as it is.
                if (model == null) findViewById<TextView>(R.id.retryToken).setOnClickListener(
                    this
                )
                else if (model.success == null) return@Observer
                else {

                    if (!model.success!!) {

                        // When the server says the number is not registered, the user is sent to
                        // signup with the entered number and this screen closes.
                        if (model.showRegister == true) {
                            val intent = Intent(this@LoginActivity, SignupActivity::class.java)
                            intent.putExtra("PhoneNumber", userModel.phoneNumber)
                            startActivity(intent)
                            finish()
                        }

                        model.message?.let {
                            app.showSnakeBar(
                                it,
                                findViewById<ScrollView>(R.id.mainLayout)
                            )
                        }
                    } else {
                        model.message?.let {
                            app.showSnakeBar(
                                it,
                                findViewById<ScrollView>(R.id.mainLayout)
                            )
                        }
                        // The countdown starts only after a successful send, and startTimer keeps
                        // retry disabled until it finishes.
                        startTimer()
                    }

                    // The server model replaces the local state, so its smsSent value now decides
                    // what the next login tap does.
                    getTokenResponse = model
                    binding.setVariable(BR.getTokenResponse, model)
                    binding.executePendingBindings()
                }
            })

    }

    private fun doLogin() {
        showProgressBar(true)

        // Throws before any request is made if no Firebase token has been stored in preferences.
        val firebaseToken = prefs?.firebaseToken ?: throw NullPointerException()
        loginViewModel.login(this, userModel, firebaseToken)
        loginViewModel.loginResponse.observe(this, Observer<LoginResponseModel?> { model ->

            showProgressBar(false)

            if (model == null || model.success == null) return@Observer

            // On success the access token and user profile fields are stored in preferences, then
            // saving the FCM token is chained, with the user's credit passed along for the next
            // screen.
            if (model.success!!) {
                prefs?.token = model.access_token?.toString()
                prefs?.userName = model.user?.userName
                prefs?.firstName = model.user?.firstName
                prefs?.lastName = model.user?.lastName
                prefs?.userId = model.user?.id
                prefs?.avatar = model.user?.avatar
                saveFCMToken(model.user?.credit)
            } else
                model.message?.let { app.showSnakeBar(it, findViewById<ScrollView>(R.id.mainLayout)) }
        })

    }

    /**
     * Third step of the login chain; the credit value is only carried through to HomeActivity.
     */
    fun saveFCMToken(credit: Int?) {

        showProgressBar(true)
        saveFCMTokenViewModel.saveFCMToken(this)
        saveFCMTokenViewModel.saveFCMTokenResponse.observe(
            this,
            Observer<SaveFCMTokenResponseModel?> { model ->

                showProgressBar(false)

                if (model == null || model.success == null) return@Observer

                if (model.success!!) {
                    // With justFinish set, the screen closes without opening HomeActivity; in both
                    // cases the activity finishes after a successful save.
                    if (!justFinish) {

                        val intent = Intent(this, HomeActivity::class.java)
                        intent.putExtra("credit", credit as Serializable?)
                        startActivity(intent)
                    }

                    finish()
                } else
                    model.message?.let {
                        app.showSnakeBar(
                            it,
                            findViewById<ScrollView>(R.id.mainLayout)
                        )
                    }
            })

    }

    fun startTimer() {
        findViewById<TextView>(R.id.retryToken).setOnClickListener(null)
        // Runs for 60 seconds with a tick each second; onTick shows whole seconds left, so 59500
        // ms remaining shows "59" followed by the seconds label.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.retryToken).text =
                    "${millisUntilFinished / 1000} ${getString(R.string.second_str)}"
            }

            // When the countdown ends, the retry link becomes clickable again and its label
            // changes from the countdown back to the get-code title.
            override fun onFinish() {
                findViewById<TextView>(R.id.retryToken).setOnClickListener(this@LoginActivity)
                findViewById<TextView>(R.id.retryToken).text = getString(R.string.get_code_title)
            }
        }

        timer?.start()
    }

    override fun onDestroy() {
        cancelTimer()
        if (isRegistered) {
            isRegistered = false
            // The receiver is unregistered here because it was registered against this activity's
            // context in onCreate.
            unregisterReceiver(smsIntentReceiver)
        }
        super.onDestroy()
    }

    /**
     * Safe to call repeatedly; it does nothing when no countdown is running.
     */
    fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back key event (repeatCount 0) finishes the screen; repeated events from
        // a held key go to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            finish()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        // Every route out of the screen, including the login and signup redirects, stops the
        // countdown so its callbacks no longer update this activity's views.
        cancelTimer()
        super.finish()
    }

    private fun showProgressBar(shouldShow: Boolean) {

        // While a request runs, the login and signup buttons are removed from the layout so they
        // cannot be tapped again; afterwards the bar is made invisible and both buttons return.
        if (shouldShow) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.loginBtn).visibility = View.GONE
            findViewById<TextView>(R.id.signupBtn).visibility = View.GONE
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            findViewById<AppCompatButton>(R.id.loginBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.signupBtn).visibility = View.VISIBLE
        }
    }

    fun registerSmsReceiver() {

        val smsFilter = IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
        // Each PDU in the broadcast is read as its own message; a code is taken only when a code
        // has been sent and the body, with newlines removed, contains the fixed marker phrase.
        smsIntentReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                val bundle = intent.extras
                if (bundle != null) {
                    // Retrieve all the messages sent through this bundle
                    val pdus = bundle.get("pdus") as Array<Any?>?
                    for (pdu in pdus!!) {
                        val sms = SmsMessage.createFromPdu(pdu as ByteArray)
                        sms.originatingAddress

                        val smsBody = sms.messageBody.toString().replace("\n", "")

                        if (getTokenResponse.smsSent == true &&
                            smsBody.contains("تله بار - رمز یک بار مصرف شما")
                        ) {
                            // The code is every digit left after removing all non-digits, so a
                            // body ending in "code: 12345" gives "12345"; login then starts
                            // without a tap.
                            userModel.token = smsBody.replace(Regex("[^0-9]"), "").trim()
                            binding.setVariable(BR.userModel, userModel)
                            binding.executePendingBindings()
                            doLogin()
                        }

                    }
                }
            }
        }
        // Requiring BROADCAST_SMS means only senders holding that permission can deliver to this
        // receiver.
        registerReceiver(smsIntentReceiver, smsFilter, Manifest.permission.BROADCAST_SMS, null)
        isRegistered = true
    }

    /**
     * Asks for the permission only on Android 6.0 and later, and only when it is not yet granted
     * and no rationale should be shown; otherwise it does nothing.
     */
    fun requestPermissions(permission: String, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permission
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(permission),
                        requestCode
                    )
                }
            }
        }
    }

    /**
     * Assigned in registerSmsReceiver and unregistered in onDestroy when isRegistered is true.
     */
    private var smsIntentReceiver: BroadcastReceiver? = null
}
