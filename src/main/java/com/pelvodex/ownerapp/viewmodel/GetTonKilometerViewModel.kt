/*
 * Sends freight details to the repository to get ton-kilometer data and republishes it through
 * getTonKilometerResponse; unlike adding a freight, no token is sent.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.FreightModel
import com.pelvodex.ownerapp.model.GetTonKilometerResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetTonKilometerViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getTonKilometerResponse = SingleLiveEvent<GetTonKilometerResponseModel>()

    /**
     * This is a member function, not a constructor, so the request starts only when it is called.
     */
    fun GetTonKilometerViewModel(context: Context, body: FreightModel) {

        dataRepository.getTonKilometerData(object : DataRepository.OnGetTonKilometerData {
            override fun onSuccess(data: GetTonKilometerResponseModel) {
                getTonKilometerResponse.value = data
            }

            override fun onFailure() {
                // Null signals failure and carries no message.
                getTonKilometerResponse.value = null
            }
        }, context, body)
    }
}
