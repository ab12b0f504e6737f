/*
 * Pairs a nullable integer distance with a nullable integer price; neither has a default.
 */
package com.pelvodex.ownerapp.model

data class TonKilometerResponseModel(
    var distance: Int?, var price: Int?
)
