/*
 * Holds nullable user account fields that Gson fills from the capitalized JSON keys named in the
 * annotations.
 */
package com.pelvodex.ownerapp.model

import com.google.gson.annotations.SerializedName

/**
 * token alone has no annotation, so Gson reads it under the key token.
 */
data class UserModel(
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("PhoneNumber") var phoneNumber: String? = null,
    @SerializedName("Id") var id: Int? = null,
    @SerializedName("UserName") var userName: String? = null,
    var token: String? = null,
    @SerializedName("Avatar") var avatar: String? = null,
    @SerializedName("Credit") var credit: Int? = null,
)
