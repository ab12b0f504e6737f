/*
 * Holds four optional profile strings, each defaulting to null, so callers may set any subset.
 */
package com.pelvodex.ownerapp.model

data class ProfileModel(
    var avatar: String? = null,
    var fullName: String? = null,
    var nationalCode: String? = null,
    var phoneNumber: String? = null
)
