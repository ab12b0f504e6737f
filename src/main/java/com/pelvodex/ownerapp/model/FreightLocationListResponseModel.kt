/*
 * Wraps a success flag, a message and a single location point.
 */
package com.pelvodex.ownerapp.model

data class FreightLocationListResponseModel(
    var success: Boolean?,
    var message: String?,
    val data: FreightLocationListDataModel?
)
