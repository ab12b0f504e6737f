package com.pelvodex.ownerapp.model

/**
 * A reason that can be given with a driver's rating; feedbackType 1 is positive. isChecked is set
 * on the client only.
 */
data class FeedbackModel(
    val id: Int? = null,
    val title: String? = null,
    val feedbackType: Int? = null,
    var isChecked: Boolean = false
)
