/*
 * Groups an optional success flag, message, access token and user; all four are nullable with no
 * defaults, so each must be passed.
 */
package com.pelvodex.ownerapp.model

data class LoginResponseModel(
    val success: Boolean?, val message: String?, val access_token: String?, val user: UserModel?
)
