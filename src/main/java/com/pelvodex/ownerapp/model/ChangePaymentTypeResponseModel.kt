/*
 * Response holding success, message and the changed payment type data.
 */
package com.pelvodex.ownerapp.model

data class ChangePaymentTypeResponseModel(
        var success: Boolean?,
        var message: String?,
        val data: ChangePaymentTypeData?
)
