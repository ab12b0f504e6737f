/*
 * Pairs a load id with a payment type id, both nullable.
 */
package com.pelvodex.ownerapp.model

data class ChangePaymentTypeData(
        val loadId: Int?,
        val paymentTypeId: Int?
)
