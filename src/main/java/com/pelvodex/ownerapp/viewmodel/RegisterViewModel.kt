/*
 * Submits a user body for registration through the repository and publishes the response on
 * registerResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.RegisterResponseModel
import com.pelvodex.ownerapp.model.UserModel
import com.pelvodex.ownerapp.repository.DataRepository

class RegisterViewModel(val dataRepository: DataRepository) : ViewModel() {

    val registerResponse: SingleLiveEvent<RegisterResponseModel?> = SingleLiveEvent()

    fun register(context: Context, body: UserModel) {

        dataRepository.register(object : DataRepository.OnRegisterData {
            override fun onSuccess(data: RegisterResponseModel) {
                registerResponse.value = data
            }

            override fun onFailure() {
                // The failure callback has no message, so null is published and observers must
                // treat it as a failed call before reading any field.
                registerResponse.value = null
            }

        }, context, body)
    }
}
