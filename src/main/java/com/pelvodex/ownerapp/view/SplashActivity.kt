/*
 * Routes the launch. Without a token it goes straight to login. With a token it runs a version
 * check, whose reply decides between an update dialog and home. Each path shown ends in finish, so
 * the splash leaves the back stack except while the dialog waits. The extras the splash was
 * started with are forwarded to home unchanged.
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.GetLatestVersionDataModel
import com.pelvodex.ownerapp.model.GetLatestVersionResponseModel
import com.pelvodex.ownerapp.utils.Constants
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.dialog.AskYesNoDialog
import com.pelvodex.ownerapp.viewmodel.GetLatestVersionViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The launcher. With no stored session it opens the login screen; with one it checks the app's
 * version, then opens home with the extras it was started with (a notification's screen and
 * driver).
 */
class SplashActivity : AppCompatActivity() {

    private val getLatestVersionViewModel: GetLatestVersionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = ShareprefrenceManager(this).token
        // Both null and empty count as no session. The return keeps the version check from running
        // without a token.
        if (token.isNullOrEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        getLatestVersionViewModel.getLatestVersion(this, token)
        getLatestVersionViewModel.getLatestVersionResponse.observe(this,
            Observer<GetLatestVersionResponseModel?> { model ->
                val data = model?.data
                // Only a successful reply whose data says update shows the dialog. A failed reply,
                // null data or no update goes home, so a failed check does not block entry.
                if (model?.success == true && data?.isUpdate() == true) askToUpdate(data) else openHome()
            })
    }

    private fun openHome() {
        val homeIntent = Intent(this, HomeActivity::class.java)
        // Copies every extra of the launching intent, if there are any, so home receives them.
        intent.extras?.let { homeIntent.putExtras(it) }
        startActivity(homeIntent)
        finish()
    }

    /**
     * Update opens the store page of the market this build is for; a mandatory update leaves no
     * way on but closing.
     */
    private fun askToUpdate(data: GetLatestVersionDataModel) {
        // A null answer counts as not mandatory.
        val mandatory = data.isMandatory() == true
        val dialog = AskYesNoDialog(this, false, getString(R.string.update_title),
            getString(if (mandatory) R.string.update_mandatory_text else R.string.update_text),
            getString(R.string.yes_str), getString(R.string.no_str))
        dialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface {
            override fun yesClicked() {
                dialog.dismiss()
                // Values 1 and 2 each pick their own url; any other value falls to
                // getUrlCafeBazaar.
                val url = when (Constants.versionMarketType) {
                    1 -> data.getUrlGooglePlay()
                    2 -> data.getUrlPelvodex()
                    else -> data.getUrlCafeBazaar()
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                // The splash closes after opening the url, so going back does not return to the
                // dialog.
                finish()
            }

            override fun noClicked() {
                dialog.dismiss()
                // For a mandatory update, No closes the splash without opening home.
                if (mandatory) finish() else openHome()
            }
        })
        dialog.show()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
