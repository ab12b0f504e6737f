/*
 * Wraps a success flag, a message and version data, all defaulting to null.
 */
package com.pelvodex.ownerapp.model

class GetLatestVersionResponseModel(
    val success: Boolean? = null,
    val message: String?= null,
    val data: GetLatestVersionDataModel? = null
)
