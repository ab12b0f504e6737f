/*
 * Carries the same four optional string fields as ProfileModel, all defaulting to null, so it can
 * be built with no arguments.
 */
package com.pelvodex.ownerapp.model

data class MapIrSearchModel(
    var avatar: String? = null,
    var fullName: String? = null,
    var nationalCode: String? = null,
    var phoneNumber: String? = null,
)
