/*
 * Compile-time values shared across the app: version info, a log tag, API paths and base
 * addresses, a terms link, and strings naming request status types.
 */
package com.pelvodex.ownerapp.utils

class Constants {

    companion object {

        const val versionName:String = "1.6.0"
        const val versionMarketType:Int = 1

        const val TAG = "FREIGHT_OWNER"

        const val getPricingMethods = "PricingMethods/Lookup"
        const val freightAppBaseUrl = "https://app.freightowner.example/"
        const val mapIrBasseUrl = "https://map.ir/"

        const val termsUrl = "https://freightowner.example/terms"

        /**
         * These five status strings are distinct and lowercase, so any comparison against them
         * must match their exact spelling.
         */
        const val AcceptType = "accept"
        const val RejectType = "reject"
        const val FinishType = "finish"
        const val RegularType = "regular"
        const val RejectAdminType = "rejectadmin"
        
    }
    
}
