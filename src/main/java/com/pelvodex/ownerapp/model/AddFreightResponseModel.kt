/*
 * Holds a nullable success flag plus a message that defaults to null.
 */
package com.pelvodex.ownerapp.model

data class AddFreightResponseModel(
        val success: Boolean?,
        val message: String?=null
)
