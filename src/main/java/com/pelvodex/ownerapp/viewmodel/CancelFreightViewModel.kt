/*
 * Asks the repository to cancel the freight at a given url and republishes the result through
 * cancelFreightResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.StatusResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class CancelFreightViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val cancelFreightResponse = SingleLiveEvent<StatusResponseModel>()

    fun cancelFreight(context: Context, url: String, token: String) {

        dataRepository.cancelFreight(object : DataRepository.OnCancelFreightData {
            override fun onSuccess(data: StatusResponseModel) {
                cancelFreightResponse.value = data
            }

            override fun onFailure() {
                // Failure carries no details and is signalled by a null value, so observers must
                // check for null before reading the status.
                cancelFreightResponse.value = null
            }
        }, context, url, token)
    }
}
