/*
 * Fetches an address list from the repository with the user token and republishes it through
 * getAddressResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.AddressListResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetAddressViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getAddressResponse = SingleLiveEvent<AddressListResponseModel>()

    /**
     * This is a member function, not a constructor, so nothing is fetched until it is called.
     */
    fun GetAddressViewModel(context: Context, token: String) {

        dataRepository.listOfAddress(object : DataRepository.OnListOfAddress {
            override fun onSuccess(data: AddressListResponseModel) {
                getAddressResponse.value = data
            }

            override fun onFailure() {
                // A null value marks failure, so observers must null-check.
                getAddressResponse.value = null
            }
        }, context, token)
    }
}
