package com.pelvodex.ownerapp.model

/**
 * All fields are nullable and default to null, so keys missing from the JSON stay null.
 */
data class UserModel(
    var FirstName: String? = null,
    var LastName: String? = null,
    var PhoneNumber: String? = null,
    var Id: Int? = null,
    var UserName: String? = null,
    var token: String? = null,
    var Avatar: String? = null,
    var Credit: Int? = null,
)
