package com.pelvodex.ownerapp

import org.robolectric.shadows.ShadowDialog

import standin.StandInServer

/** Helpers of the freight tests: freights moved along through the stand-in, as the other apps do. */
abstract class FreightTest : AppTest() {

    private var freights = 0

    /** Submits a freight from Tehran to Isfahan, as the review screen does; returns its id. */
    fun addFreight(token: String): Int {
        call("client/load/add", "VehicleTypeId" to 3, "ProductId" to 1, "PackingId" to 1, "Weight" to 10,
            "FromLatitude" to 35.7, "FromLongitude" to 51.4, "ToLatitude" to 32.65, "ToLongitude" to 51.67,
            "LoadingDate" to "2030/1/2 8:30", "PriceFromUser" to 5000000, token = token)
        return ++freights
    }

    /** A driver takes the freight, as the driver's app does; returns its id. */
    fun accept(id: Int): Int {
        call("driver/accept/$id", "driverName" to "Reza Karimi", "driverPhone" to "09351112233",
            "plaque" to "12ب345", "plaqueSerial" to "21")
        return id
    }

    /** The server comes back (empty) on the same address after being down. */
    fun restartServer() {
        server = StandInServer.start(server.port())
        freights = 0
    }

    /** Answers yes to the question asked. */
    fun yes() = ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.yesBtn).performClick()
}
