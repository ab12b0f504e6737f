/*
 * Wraps a profile payload; success defaults to false, and message and data to null.
 */
package com.pelvodex.ownerapp.model

data class GetProfileResponseModel(
    val success: Boolean? = false,
    val message: String? = null,
    val data: ProfileModel? = null
)
