/*
 * Sends a new freight to the repository and republishes the outcome through addFreightResponse,
 * turning a failure message into a response object so observers get a model either way.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.AddFreightResponseModel
import com.pelvodex.ownerapp.model.FreightModel
import com.pelvodex.ownerapp.repository.DataRepository

class AddFreightViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val addFreightResponse = SingleLiveEvent<AddFreightResponseModel>()

    /**
     * This is a member function, not a constructor, so the request starts only when it is called;
     * context, body and token go straight to the repository.
     */
    fun AddFreightViewModel(context: Context, body: FreightModel, token: String) {

        dataRepository.addFreight(object : DataRepository.OnAddFreightData {
            override fun onSuccess(data: AddFreightResponseModel) {
                addFreightResponse.value = data
            }

            override fun onFailure(message: String) {
                // The model is built from false and the repository's message, so one type covers
                // both outcomes.
                addFreightResponse.value = AddFreightResponseModel(false, message)
            }
        }, context, body, token)
    }
}
