/*
 * Asks the repository to remove by token at the given url and publishes the resulting status on
 * removeByTokenResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.StatusResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class RemoveByTokenViewModel(val dataRepository: DataRepository) : ViewModel() {

    val removeByTokenResponse: SingleLiveEvent<StatusResponseModel?> =
        SingleLiveEvent()

    fun removeByToken(context: Context, token: String, url: String) {
        dataRepository.removeByToken(object : DataRepository.OnRemoveByTokenData {
            override fun onSuccess(data: StatusResponseModel) {
                removeByTokenResponse.value = data
            }

            override fun onFailure() {
                // No message comes with a failure, so the field is set to null, which observers
                // must handle as the failure case.
                removeByTokenResponse.value = null
            }
        }, context, token, url)
    }
}
