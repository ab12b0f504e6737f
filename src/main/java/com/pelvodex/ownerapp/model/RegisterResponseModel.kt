/*
 * Pairs a nullable success flag with a nullable message, both required at construction.
 */
package com.pelvodex.ownerapp.model

data class RegisterResponseModel(
    var success: Boolean?,
    var message: String?
)
