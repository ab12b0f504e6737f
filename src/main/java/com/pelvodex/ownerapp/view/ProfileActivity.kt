/*
 * Requests the profile for the stored token, then fills the profile layout from the reply. The
 * texts go through the binding's profileModel variable, and the avatar is loaded separately into
 * avatarImg. A failed or empty reply goes to showSnakeBar instead.
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.ActivityProfileBinding
import com.pelvodex.ownerapp.model.GetProfileResponseModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.viewmodel.GetProfileViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Shows the profile the server holds for the stored session.
 */
class ProfileActivity : AppCompatActivity() {

    private val getProfileViewModel: GetProfileViewModel by viewModel()
    lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        // The !! throws when no token is stored, before any request is made.
        getProfileViewModel.getProfile(this, ShareprefrenceManager(this).token!!)
        // A success flag other than true, or null data, counts as failure. showSnakeBar then gets
        // the server's message, or the generic server error when that is null too.
        getProfileViewModel.getProfileResponse.observe(this, Observer<GetProfileResponseModel?> { model ->
            if (model?.success == true && model.data != null) {
                binding.setVariable(BR.profileModel, model.data)
                // Binds at once instead of waiting for the scheduled rebind.
                binding.executePendingBindings()
                // The profile drawable shows while loading and on failure, and the image is
                // cropped to a circle.
                Glide.with(this).load(model.data.avatar)
                    .apply(RequestOptions().placeholder(R.drawable.profile).error(R.drawable.profile))
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.avatarImg)
            } else {
                (application as FreightApplication).showSnakeBar(
                    model?.message ?: getString(R.string.server_error), binding.root)
            }
        })
    }

    fun backBtnPressed(view: View) {
        onBackPressed()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping with ViewPump lets its inflation interceptors act on this screen; newBase!!
        // throws on null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
