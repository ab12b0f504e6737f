/*
 * Holds an update check's result: whether an update exists, whether it is mandatory, and three
 * download links, readable only through the getters because the fields are private.
 */
package com.pelvodex.ownerapp.model

class GetLatestVersionDataModel(
    private val isUpdate: Boolean? = null,
    private val isMandatory: Boolean? = null,
    private val urlGooglePlay: String? = null,
    private val urlPelvodex: String? = null,
    private val urlCafeBazaar: String? = null
) {

    fun isUpdate(): Boolean? {
        return isUpdate
    }

    fun isMandatory(): Boolean? {
        return isMandatory
    }

    fun getUrlGooglePlay(): String?  = urlGooglePlay


    fun getUrlPelvodex(): String?  = urlPelvodex

    fun getUrlCafeBazaar(): String?  = urlCafeBazaar
}
