/*
 * Reply with a message plus success, SMS-sent and show-register flags, each defaulting false.
 */
package com.pelvodex.ownerapp.model

data class GetTokenResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    var smsSent: Boolean? = false,
    var showRegister: Boolean? = false
)
