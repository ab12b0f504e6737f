/*
 * Fetches a page of archived freights through the repository and publishes the outcome on one
 * observable field, so the screen sees either the loaded list or a failure model carrying the
 * error message. Callers start the request with listOfArchivedFreights and observe
 * listOfArchivedFreightsResponse for the result.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.FreightListResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class ListOfArchivedFreightsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val listOfArchivedFreightsResponse: SingleLiveEvent<FreightListResponseModel?> =
        SingleLiveEvent()

    fun listOfArchivedFreights(
        context: Context,
        token: String,
        url: String,
        pageSize: Int?,
        page: Int?
    ) {

        // pageSize and page are forwarded unchanged, including when they are null.
        dataRepository.listOfArchivedFreights(
            object : DataRepository.OnListOfArchivedFreightsData {
                override fun onSuccess(data: FreightListResponseModel) {
                    listOfArchivedFreightsResponse.value = data
                }

                override fun onFailure(message: String) {
                    listOfArchivedFreightsResponse.value =
                        FreightListResponseModel(success = false, message = message)
                }
            }, context, token, url, pageSize, page
        )
    }
}
