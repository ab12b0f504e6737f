/*
 * A server reply holding a success flag, a message and freights.
 */
package com.pelvodex.ownerapp.model

data class FreightListResponseModel(
    val success: Boolean? = null,
    val message: String? = null,
    val data: List<ServerFreightModel>? = null
)
