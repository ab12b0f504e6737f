/*
 * Wraps ton-kilometer data, which has no default and so must always be passed.
 */
package com.pelvodex.ownerapp.model

data class GetTonKilometerResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    var data: TonKilometerResponseModel?
)
