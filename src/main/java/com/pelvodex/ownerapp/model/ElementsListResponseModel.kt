/*
 * A server reply holding a success flag, a message and lookup elements.
 */
package com.pelvodex.ownerapp.model

data class ElementsListResponseModel(
    val success: Boolean? = null,
    val message: String? = null,
    val data: List<ElementModel>? = null
)
