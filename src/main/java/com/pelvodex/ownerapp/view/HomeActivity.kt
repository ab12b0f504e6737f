/*
 * Shows the owner's home screen and right-side navigation drawer. It fills the avatar, name and
 * credit from stored preferences, and sends drawer items and card taps to other activities.
 * onCreate inflates the drawer header before setUserInfo runs, because setUserInfo and
 * refreshOwnerCredit write into headerView. Each onResume asks GetUserCreditViewModel for the
 * credit, and its observer updates the credit field and the header text. Signing out first asks
 * for confirmation. RemoveByTokenViewModel then removes the device token, and local data is
 * cleared unless the reply is a failure with message "444".
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.GetUserCreditResponseModel
import com.pelvodex.ownerapp.model.StatusResponseModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.dialog.AskYesNoDialog
import com.pelvodex.ownerapp.view.dialog.LoadingAskDialog
import com.pelvodex.ownerapp.viewmodel.GetUserCreditViewModel
import com.pelvodex.ownerapp.viewmodel.RemoveByTokenViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.android.viewmodel.ext.android.viewModel

class HomeActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast.
     */
    private var lastPress: Long = 0
    lateinit var headerView: View
    lateinit var app: FreightApplication
    var prefs: ShareprefrenceManager? = null
    /**
     * Starts from the "credit" extra if there is one, and is then replaced by the server value
     * from getUserCredit.
     */
    var credit=0
    lateinit var loadingAskDialog: LoadingAskDialog

    private val getUserCreditViewModel by viewModel<GetUserCreditViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home)
        prefs = ShareprefrenceManager(this)
        val nav = findViewById<NavigationView>(R.id.navigationView)
        // headerView must be set here, before setUserInfo, because setUserInfo reads avatar, name
        // and credit views from it and the lateinit field would throw if it were unset.
        headerView = nav.inflateHeaderView(R.layout.nav_header)
        headerView.findViewById<LinearLayout>(R.id.openProfileActivity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.openProfileLayout).setOnClickListener(this)
        app = application as FreightApplication
        setUserInfo()

        //navigationView Handler
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(object :
            NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                menuItem.isChecked = true
                findViewById<DrawerLayout>(R.id.mDrawerLayout).closeDrawers()

                // Stays null for exitAccount, which shows a dialog instead, and for unknown ids,
                // so no activity is started.
                var intent: Intent? = null
                when (menuItem.itemId) {
                    R.id.insertFreight -> intent =
                        Intent(this@HomeActivity, OrderFreightMapActivity::class.java)
                    R.id.requestsArchive -> intent =
                        Intent(
                            this@HomeActivity,
                            ArchivedFreightActivity::class.java
                        )
                    R.id.waitingFreights -> intent =
                        Intent(
                            this@HomeActivity,
                            CurrentFreightsListActivity::class.java
                        )
                    R.id.exitAccount -> exitAccount()
                }
                if (intent != null)
                    startActivity(intent)
                return true
            }
        })
        
        // The extra must hold a fully qualified class name for Class.forName. If no such class
        // exists, the exception is ignored and the home screen stays.
        if (intent.hasExtra("notificationActivity")){
            notificationActivity = intent.getStringExtra("notificationActivity")

            try {
                val notificationIntent = Intent(this, Class.forName(notificationActivity))
                val extras = getIntent().extras
                if (extras != null) {
                    for (key in extras.keySet()) {
                        // Every extra is passed on as a string, including notificationActivity
                        // itself. An Int extra 5 arrives as "5", and a null value becomes "null".
                        notificationIntent.putExtra(key, extras.get(key).toString())
                    }
                }
                startActivity(notificationIntent)
            }catch (e:java.lang.ClassNotFoundException){
            }
        }
    }


    /**
     * Initialized when the object is built, so it is already set when onCreate runs, even though
     * it is declared below onCreate.
     */
    var notificationActivity:String = ""


    fun menuIconClicked(v: View) {
        findViewById<DrawerLayout>(R.id.mDrawerLayout).openDrawer(Gravity.RIGHT)
    }

    /**set user info in navigation and home menu
     * */
    fun setUserInfo() {

        // The same options are used for both images, so the profile drawable shows while loading
        // and on load error.
        val options = RequestOptions()
        options.placeholder(R.drawable.profile)
        options.error(R.drawable.profile)
        Glide.with(this)
            .load(prefs?.avatar)
            .apply(options)
            .apply(RequestOptions.circleCropTransform())
            .into(findViewById<ImageView>(R.id.avatarImg))

        //navigation avatar
        Glide.with(this).load(prefs?.avatar).apply(RequestOptions.circleCropTransform()).apply(
            options
        ).into(headerView.findViewById<ImageView>(R.id.navAvatarImg))
        findViewById<TextView>(R.id.fullNameTxt).text = prefs?.firstName + " " + prefs?.lastName
        headerView.findViewById<TextView>(R.id.fullNameTxt).text =
            prefs?.firstName + " " + prefs?.lastName
        // Without the extra, credit keeps its current value until the server reply arrives.
        if (intent.hasExtra("credit")){
            credit = intent.extras!!.getInt("credit")
        }
        refreshOwnerCredit()

    }
    private fun refreshOwnerCredit() {
        // With credit 5000, the text is the your_credit string, then 5000, then the toman_str
        // string, separated by spaces.
        headerView.findViewById<TextView>(R.id.creditTxt).text =
            "${getString(R.string.your_credit)} $credit ${getString(R.string.toman_str)}"
    }

    
    /**call on Btn Clicked for get support
     * */
    fun callToSupport(view: View){
        val dialog = AskYesNoDialog(this,true,getString(R.string.call_to_support_title)
            ,getString(R.string.call_to_support_text), getString(R.string.yes_str),
            getString(R.string.no_str))
        dialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface {
            override fun yesClicked() {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                intent.data = Uri.parse(getString(R.string.support_tel_str))
                startActivity(intent)
                dialog.dismiss()
            }

            override fun noClicked() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    fun exitAccount() {
        // Stored in a field so the observer and clearLocalData can reach the same dialog later.
        loadingAskDialog = LoadingAskDialog(
            this, true, getString(R.string.exit_account_title),
            getString(R.string.exit_account_text), getString(R.string.yes_str),
            getString(R.string.no_str)
        )
        loadingAskDialog.setOnYesNoClickListener(object : LoadingAskDialog.AskLoadingDialogInterface {
            override fun yesClicked() {
                loadingAskDialog.showProgressBar(true)
                val removeByTokenViewModel by viewModel<RemoveByTokenViewModel>()
                // The device path is built as "auth/device/" plus the Firebase token.
                // prefs?.token!! throws if prefs or the token is null.
                removeByTokenViewModel.removeByToken(
                    this@HomeActivity, prefs?.token!!,
                    "auth/device/${prefs?.firebaseToken}"
                )
                //set observer for model
                removeByTokenViewModel.removeByTokenResponse.observe(
                    this@HomeActivity,
                    Observer<StatusResponseModel?> { model ->
                        loadingAskDialog.showProgressBar(false)
                        if (model != null) {
                            model.success?.let {
                                // Only a failure with message "444" stops the logout and shows the
                                // network snackbar. A null model, a success, or any other failure
                                // still reaches clearLocalData.
                                if (!it && model.message.equals("444")) {
                                    app.showSnakeBar(
                                        getString(R.string.check_network_connection),
                                        findViewById(R.id.mainLayout)
                                    )
                                    return@Observer
                                }
                            }
                        }
                        clearLocalData()
                    })
            }

            override fun noClicked() {
                loadingAskDialog.dismiss()
            }
        })
        loadingAskDialog.show()
        // The title and text are set again after show().
        loadingAskDialog.setTextOfDialog(
            getString(R.string.exit_account_title),
            getString(R.string.exit_account_text)
        )
    }

    //clear local data
    fun clearLocalData() {
        // Preferences are cleared before LoginActivity starts, and finish() takes this screen off
        // the back stack.
        prefs?.clearPref()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
        loadingAskDialog.dismiss()
    }

    fun openProfileActivity(view: View) {
        // This assigns the activity's own intent property, so later getIntent() calls return this
        // ProfileActivity intent.
        intent = Intent(this, ProfileActivity::class.java)
        startActivity(intent)
    }

    fun cardViewOnClicked(view: View) {
        var intent: Intent? = null
        when (view.id) {
            R.id.insertFreight -> intent =
                Intent(this@HomeActivity, OrderFreightMapActivity::class.java)
            R.id.requestArchive -> intent =
                Intent(this@HomeActivity, ArchivedFreightActivity::class.java)
            R.id.trackingFreight -> intent =
                Intent(this@HomeActivity, CurrentFreightsListActivity::class.java)
        }
        if (intent != null) startActivity(intent)
    }


    /**press back and exit
     * press two times finish App
     * */
    override fun onBackPressed() {
        // Closes the drawer on every back press, including the first one.
        findViewById<DrawerLayout>(R.id.mDrawerLayout).closeDrawers()
        val time = System.currentTimeMillis()
        // A press at 10000 ms shows the toast. A press at 11200 ms (1200 ≤ 1500) finishes the
        // activity, but a press at 12000 ms (2000 > 1500) shows the toast again.
        if (time - lastPress > 1500) {
            Toast.makeText(this, getString(R.string.exit_alert_str), Toast.LENGTH_LONG).show()
            lastPress = time
        } else {
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The ViewPump wrapper lets its interceptors act on views inflated by this activity.
        // newBase!! throws if the context is null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onClick(v: View) {
        // Registered on both profile layouts in onCreate, so any click they receive opens the
        // profile.
        openProfileActivity(v)
    }

    fun getUserCredit(){
        // prefs?.token!! throws if no token is stored.
        getUserCreditViewModel.getUserCredit(this,prefs?.token!!)
        //set observer for model
        getUserCreditViewModel.getUserCreditResponse.observe(this,
            Observer<GetUserCreditResponseModel?> { model ->
                //check model for null
                if (model != null) {
                    //check for success
                    model.success?.let { success ->
                        if (success) {
                            // When success comes with null data, credit and its text stay as they
                            // were.
                            if (model.data != null) {
                                credit = model.data!!
                                refreshOwnerCredit()
                            }
                        } else {
                            // When a failure has no message, nothing is shown.
                            if (model.message != null) {
                                app.showSnakeBar(model.message!!, findViewById(R.id.mainLayout))
                            }
                        }
                    }
                }
            })

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the server value
        // replaces any credit passed as an extra.
        getUserCredit()
    }

}
