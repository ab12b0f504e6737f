/*
 * Looks up an address for a coordinate pair through the repository and splits the outcome into two
 * streams: parsed responses on fastReverseSearchAddressResponseModel and failure messages on
 * fastReverseSearchAddressError.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.FastReverseSearchAddressResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class FastReverseSearchAddressViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val fastReverseSearchAddressResponseModel =
        SingleLiveEvent<FastReverseSearchAddressResponseModel>()

    /**
     * This carries only the failure text, so observers must watch both fields to see every outcome
     * of one call.
     */
    val fastReverseSearchAddressError = SingleLiveEvent<String>()

    fun fastReverseSearchAddress(
        context: Context,
        lat: Double,
        lon: Double,
        locationType: String
    ) {
        dataRepository.fastReverseSearchAddress(object : DataRepository.OnFastReverseSearchAddress {

            override fun onSuccess(data: FastReverseSearchAddressResponseModel) {
                // The result is delivered with postValue, unlike most view models here, which
                // assign value directly.
                fastReverseSearchAddressResponseModel.postValue(data)
            }

            override fun onFailure(message: String) {
                fastReverseSearchAddressError.postValue(message)
            }
        }, context, lat, lon, locationType)
    }
}
