/*
 * Holds a success flag defaulting to false and a message defaulting to null, so a no-argument
 * instance reads as unsuccessful.
 */
package com.pelvodex.ownerapp.model

data class StatusResponseModel(
    var success: Boolean? = false,
    var message: String? = null
)
