/*
 * Loads the current freights through the repository and publishes either the returned list or a
 * failure model on freightListResponseModel.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.FreightListResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class ListOfFreightsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val freightListResponseModel: SingleLiveEvent<FreightListResponseModel?> =
        SingleLiveEvent()

    fun listOfCurrentFreights(context: Context, token: String, url: String) {
        dataRepository.listOfFreights(object : DataRepository.OnListOfFreightsData {
            override fun onSuccess(data: FreightListResponseModel) {
                freightListResponseModel.value = data
            }

            override fun onFailure(message: String) {
                // On failure the field gets a model with success false and the repository's
                // message, so observers read that flag instead of checking for null.
                freightListResponseModel.value = FreightListResponseModel(success = false, message = message)
            }
        }, context, url, token)
    }
}
