/*
 * Loads freight locations from the url given by the caller and republishes the list through
 * getFreightLocationResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.FreightLocationListResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetFreightLocationViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getFreightLocationResponse = SingleLiveEvent<FreightLocationListResponseModel>()

    /**
     * The caller supplies the full url, and nothing is appended to it here.
     */
    fun getFreightLocation(context: Context, url: String, token: String) {

        dataRepository.getFreightLocation(object : DataRepository.OnGetFreightLocation {
            override fun onSuccess(data: FreightLocationListResponseModel) {
                getFreightLocationResponse.value = data
            }

            override fun onFailure() {
                // A null value stands for failure, so observers must check for null before reading
                // the list.
                getFreightLocationResponse.value = null
            }
        }, context, url, token)
    }
}
