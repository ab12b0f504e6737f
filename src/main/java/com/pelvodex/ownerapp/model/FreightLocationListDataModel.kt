/*
 * Holds one location point: optional latitude and longitude, plus a time string.
 */
package com.pelvodex.ownerapp.model

data class FreightLocationListDataModel(
    var latitude: Double? = null,
    var longitude: Double? = null,
    val time: String?
)
