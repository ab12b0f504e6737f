package com.pelvodex.ownerapp.model

/**
 * The map service's address for a point. locationType ("src" or "dst") is set by the client to
 * tell which marker asked.
 */
data class FastReverseSearchAddressResponseModel(
    var locationType: String? = null,
    val address_compact: String? = null,
    val geom: GeomModel? = null
)
