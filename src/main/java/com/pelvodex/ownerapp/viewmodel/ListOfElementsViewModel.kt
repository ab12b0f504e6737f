/*
 * Requests the list of elements from the repository, optionally narrowed by a query, and exposes
 * the outcome on listOfElementsViewModelResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.ElementsListResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class ListOfElementsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val listOfElementsViewModelResponse: SingleLiveEvent<ElementsListResponseModel?> =
        SingleLiveEvent()

    /**
     * query defaults to null and is handed to the repository unchanged.
     */
    fun listOfElementTypes(context: Context, token: String, url: String, query: String? = null) {

        dataRepository.listOfElements(object : DataRepository.OnElementsListData {
            override fun onSuccess(data: ElementsListResponseModel) {
                listOfElementsViewModelResponse.value = data
            }

            override fun onFailure(message: String) {
                // Failures become a model built from false, the message and null, so this callback
                // never publishes null.
                listOfElementsViewModelResponse.value =
                    ElementsListResponseModel(false, message, null)
            }
        }, context, token, url, query)
    }
}
