/*
 * Asks the repository for the latest version details using the token and republishes the answer
 * via getLatestVersionResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.GetLatestVersionResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetLatestVersionViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getLatestVersionResponse = SingleLiveEvent<GetLatestVersionResponseModel>()

    fun getLatestVersion(context: Context, token: String) {

        dataRepository.getLatestVersion(object : DataRepository.OnGetLatestVersionData {

            override fun onSuccess(data: GetLatestVersionResponseModel) {
                getLatestVersionResponse.value = data
            }

            override fun onFailure(message: String) {
                // On failure a model is built from false and the repository's message, so
                // observers never get null here and can show the text.
                getLatestVersionResponse.value = GetLatestVersionResponseModel(false, message)
            }
        }, context, token)
    }
}
