/*
 * Searches addresses for the given body through the repository and splits the outcome across two
 * fields: results go to searchAddressResponse and error messages to searchAddressError, so a
 * screen has to observe both.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.AddressModel
import com.pelvodex.ownerapp.model.SearchAddressResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class SearchAddressViewModel(val dataRepository: DataRepository) : ViewModel() {

    val searchAddressResponse: SingleLiveEvent<SearchAddressResponseModel?> = SingleLiveEvent()
    val searchAddressError: SingleLiveEvent<String?> = SingleLiveEvent()

    fun searchAddress(context: Context, body: AddressModel) {

        dataRepository.searchAddress(object : DataRepository.OnSearchAddress {
            override fun onSuccess(
                data: SearchAddressResponseModel
            ) {
                // Unlike the other view models here, results are delivered with postValue rather
                // than by assigning value.
                searchAddressResponse.postValue(data)
            }

            override fun onFailure(message: String) {
                searchAddressError.postValue(message)
            }
        }, context, body)
    }
}
