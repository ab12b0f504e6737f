/*
 * Wraps a feedback list that may be null and whose entries may be null.
 */
package com.pelvodex.ownerapp.model

data class GetRateDriverFeedbackResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    val data: List<FeedbackModel?>?= null
)
