/*
 * Sends the login body with the firebaseToken value to the repository and publishes the response
 * on loginResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.LoginResponseModel
import com.pelvodex.ownerapp.model.UserModel
import com.pelvodex.ownerapp.repository.DataRepository

class LoginViewModel(val dataRepository: DataRepository) : ViewModel() {

    val loginResponse: SingleLiveEvent<LoginResponseModel?> = SingleLiveEvent()

    fun login(context: Context, body: UserModel, firebaseToken: String) {

        dataRepository.login(object : DataRepository.OnLoginData {
            override fun onSuccess(data: LoginResponseModel) {
                loginResponse.value = data
            }

            override fun onFailure() {
                // Failure carries no message, so null on loginResponse marks a failed call and
                // observers must handle it before reading any field.
                loginResponse.value = null
            }

        }, context, body, firebaseToken)
    }
}
