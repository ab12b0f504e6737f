/*
 * Requests driver-rating feedback data with the token and republishes it through
 * getRateDriverFeedbackResponse.
 */
package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.GetRateDriverFeedbackResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class GetRateDriverFeedbackViewModel constructor(
    val dataRepository: DataRepository
) : ViewModel() {

    val getRateDriverFeedbackResponse = SingleLiveEvent<GetRateDriverFeedbackResponseModel>()

    /**
     * One repository request is started per call, and nothing here cancels or deduplicates earlier
     * ones.
     */
    fun getRateDriverFeedback(context: Context, token: String) {

        dataRepository.getRateDriverFeedback(object : DataRepository.OnGetRateDriverFeedbackData {

            override fun onSuccess(data: GetRateDriverFeedbackResponseModel) {
                getRateDriverFeedbackResponse.value = data
            }

            override fun onFailure(message: String) {
                // Failure becomes a model built from false and the message, so observers handle
                // one type instead of checking for null.
                getRateDriverFeedbackResponse.value =
                    GetRateDriverFeedbackResponseModel(false, message)
            }
        }, context, token)
    }
}
