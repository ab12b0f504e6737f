/*
 * Exchanges a UserModel for a token through the repository and republishes the response via
 * getTokenResponse; this call needs no token of its own.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.GetTokenResponseModel
import com.pelvodex.ownerapp.model.UserModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetTokenViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getTokenResponse = SingleLiveEvent<GetTokenResponseModel>()

    fun getToken(context: Context, body: UserModel) {

        dataRepository.getToken(object : DataRepository.OnGetTokenData {
            override fun onSuccess(data: GetTokenResponseModel) {
                // The result is posted rather than assigned, like the reverse address lookup, and
                // null is posted on failure, so observers must null-check.
                getTokenResponse.postValue(data)
            }

            override fun onFailure() {
                getTokenResponse.postValue(null)
            }
        }, context, body)
    }
}
