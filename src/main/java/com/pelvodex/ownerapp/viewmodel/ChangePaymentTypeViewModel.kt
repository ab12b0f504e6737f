/*
 * Requests a payment-type change for a freight through the repository and republishes the response
 * via changePaymentTypeResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.ChangePaymentTypeResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class ChangePaymentTypeViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val changePaymentTypeResponse = SingleLiveEvent<ChangePaymentTypeResponseModel>()

    /**
     * Both ids are nullable and forwarded unchecked, so any null handling is up to the repository.
     */
    fun changePaymentType(context: Context, freightId: Int?, paymentType: Int?, token: String) {

        dataRepository.changePaymentType(object : DataRepository.OnChangePaymentTypeData {
            override fun onSuccess(data: ChangePaymentTypeResponseModel) {
                changePaymentTypeResponse.value = data
            }

            override fun onFailure() {
                // Failure is reported as null, with no message, so observers must null-check.
                changePaymentTypeResponse.value = null
            }
        }, context, freightId, paymentType, token)
    }
}
