/*
 * Collects a first and last name into a data-bound user model, checks them and submits a
 * registration through the injected view model, then opens the login screen on success. The phone
 * number arrives as an intent extra and is carried forward to the login screen. Clicks on the
 * terms text and the signup button both go through this activity's single click handler. The
 * layout's model is bound before any click can read it.
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.SignupBinding
import com.pelvodex.ownerapp.model.RegisterResponseModel
import com.pelvodex.ownerapp.model.UserModel
import com.pelvodex.ownerapp.utils.Utils
import com.pelvodex.ownerapp.viewmodel.RegisterViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.signup.*

import org.koin.android.viewmodel.ext.android.viewModel

class SignupActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: SignupBinding
    private val registerViewModel: RegisterViewModel by viewModel()

    lateinit var userModel: UserModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the binding and sets the content view, which must happen before the model is
        // bound and before the synthetic view references are used.
        binding = DataBindingUtil.setContentView(this, R.layout.signup)
        userModel = UserModel()
        // A missing extra and an empty extra both become null, so "" and no extra are stored the
        // same way.
        userModel.phoneNumber = (if (intent.extras?.getString("PhoneNumber")=="") null else intent.extras?.getString("PhoneNumber"))
        // binding variable id of the user model in the layout
        binding.setVariable(BR.userModel, userModel)

        // Pushes the model into the views now rather than on the next frame.
        binding.executePendingBindings()

        signupBtn.setOnClickListener(this)

        //set terms link clickable
        lawTxt.setOnClickListener(this)
        lawTxt.text = Html.fromHtml(getString(R.string.terms_str))
    }


    override fun attachBaseContext(newBase: Context?) {
        // Wraps the context so the view inflation wrapper applies to this screen, and throws if
        // the framework passes null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onClick(view: View) {
        // The keyboard is hidden for every click, before the view id is checked.
        Utils.hideSoftKeyBoard(this, view)
        when (view.id) {
            R.id.lawTxt -> {
                //term
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://owner-portal.example/terms")))
            }
            R.id.signupBtn -> {
                val app = getApplication() as FreightApplication
                // Whitespace-only input is rejected as well, since "  " trims to "".
                if (userModel.firstName==null||userModel.firstName?.trim()=="")
                {
                    app.showSnakeBar(getString(R.string.enter_name_str),mainLayout)
                    return
                }
                if (userModel.lastName==null||userModel.lastName?.trim()=="")
                {
                    app.showSnakeBar(getString(R.string.enter_lastname_str),mainLayout)
                    return
                }
                // The progress bar replaces the button until the observer receives a response.
                showProgressBar(true)
                registerViewModel.register(this, userModel)
                registerViewModel.registerResponse.observe(this, Observer<RegisterResponseModel?> {
                    showProgressBar(false)
                    // A null success flag only hides the progress bar. On true it opens login with
                    // the phone number and an SMS-sent flag, and finishes so Back does not return
                    // here.
                    it?.success?.let { sucess ->
                        if (sucess) {
                            val intent = Intent(this, LoginActivity::class.java)
                            intent.putExtra("PhoneNumber",userModel.phoneNumber)
                            intent.putExtra("SmsSent",true)
                            startActivity(intent)
                            finish()
                        }
                        it.message?.let { message ->
                            if (!sucess)
                                app.showSnakeBar(message, mainLayout)
                        }
                    }
                })
            }
        }
    }


    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            progressBar.visibility = View.VISIBLE
            signupBtn.visibility = View.GONE
        } else {
            // INVISIBLE keeps the bar's space in the layout, while GONE on the button removes it
            // so it cannot be tapped during a request.
            progressBar.visibility = View.INVISIBLE
            signupBtn.visibility = View.VISIBLE
        }
    }
    fun backBtnPressed(view: View) {
        onBackPressed()
    }
}
