/*
 * Wraps a nullable list of AddressModel entries, with success defaulting to false.
 */
package com.pelvodex.ownerapp.model

data class AddressListResponseModel(
        val success: Boolean?=false,
        val message: String?=null,
        val data: List<AddressModel>?
)
