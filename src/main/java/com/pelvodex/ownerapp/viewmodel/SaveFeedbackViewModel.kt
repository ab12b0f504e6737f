package com.pelvodex.ownerapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.ownerapp.model.SaveFeedbackResponseModel
import com.pelvodex.ownerapp.repository.DataRepository

class SaveFeedbackViewModel(val dataRepository: DataRepository) : ViewModel() {

    val saveFeedbackResponse: SingleLiveEvent<SaveFeedbackResponseModel?> =
        SingleLiveEvent()

    /**
     * rate, comment and feedbackIds may be null, and feedbackIds may hold null entries; all pass
     * through unchanged, and only loadId is required.
     */
    fun saveFeedback(
        context: Context,
        rate: Int?,
        comment: String?,
        feedbackIds: List<Int?>?,
        loadId: Int
    ) {
        dataRepository.saveFeedback(object : DataRepository.OnSaveFeedbackData {
            override fun onSuccess(data: SaveFeedbackResponseModel) {
                saveFeedbackResponse.value = data
            }

            override fun onFailure(message: String) {
                // Errors become a status-false model carrying the message.
                saveFeedbackResponse.value =
                    SaveFeedbackResponseModel(false, message)
            }
        }, context, rate, comment, feedbackIds, loadId)
    }
}
