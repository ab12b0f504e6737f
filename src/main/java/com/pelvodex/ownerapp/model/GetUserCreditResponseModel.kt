/*
 * Holds an optional success flag (default false), an optional message (default null) and a
 * nullable integer in data; data has no default, so every construction must pass it.
 */
package com.pelvodex.ownerapp.model

data class GetUserCreditResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    var data: Int?
)
