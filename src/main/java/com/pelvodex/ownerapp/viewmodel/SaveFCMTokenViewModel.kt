/*
 * Triggers saving the FCM token through the repository, which receives only the context, and
 * publishes the outcome on saveFCMTokenResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.SaveFCMTokenResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class SaveFCMTokenViewModel(val dataRepository: DataRepository) : ViewModel() {

    val saveFCMTokenResponse: SingleLiveEvent<SaveFCMTokenResponseModel?> =
        SingleLiveEvent()

    fun saveFCMToken(context: Context) {
        dataRepository.saveFCMToken(object : DataRepository.OnSaveFCMTokenData {
            override fun onSuccess(data: SaveFCMTokenResponseModel) {
                saveFCMTokenResponse.value = data
            }

            override fun onFailure(message: String) {
                // Failures are wrapped in a model built from false and the message, so this call
                // never sets the field to null.
                saveFCMTokenResponse.value =
                    SaveFCMTokenResponseModel(false, message)
            }
        }, context)
    }
}
