/*
 * Wraps a nullable list of AddressModel entries in value; null and an empty list remain distinct.
 */
package com.pelvodex.ownerapp.model

data class SearchAddressResponseModel(
    var value: List<AddressModel>?
)
