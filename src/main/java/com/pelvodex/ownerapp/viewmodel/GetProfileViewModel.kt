/*
 * Fetches the user profile with the token and republishes it through getProfileResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.GetProfileResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetProfileViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getProfileResponse = SingleLiveEvent<GetProfileResponseModel>()

    /**
     * Each call issues a new repository request, and nothing here cancels or merges overlapping
     * calls.
     */
    fun getProfile(context: Context, token: String) {

        dataRepository.getProfile(object : DataRepository.OnGetProfileData {
            override fun onSuccess(data: GetProfileResponseModel) {
                getProfileResponse.value = data
            }

            override fun onFailure() {
                // Null means failure, and there is no message to show.
                getProfileResponse.value = null
            }
        }, context, token)
    }
}
