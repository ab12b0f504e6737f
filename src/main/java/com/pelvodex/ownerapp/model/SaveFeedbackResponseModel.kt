/*
 * Pairs a nullable success flag with a nullable message, both without defaults.
 */
package com.pelvodex.ownerapp.model

data class SaveFeedbackResponseModel(
    var success: Boolean?, var message: String?
)
