/*
 * Fetches the user's credit with the token and republishes it through getUserCreditResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.GetUserCreditResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetUserCreditViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getUserCreditResponse = SingleLiveEvent<GetUserCreditResponseModel>()

    /**
     * Each call starts a fresh request, and nothing here stops earlier ones.
     */
    fun getUserCredit(context: Context, token: String) {

        dataRepository.getUserCredit(object : DataRepository.OnGetUserCreditData {
            override fun onSuccess(data: GetUserCreditResponseModel) {
                getUserCreditResponse.value = data
            }

            override fun onFailure() {
                // Null stands for failure, so observers must check for null.
                getUserCreditResponse.value = null
            }
        }, context, token)
    }
}
