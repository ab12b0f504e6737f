/*
 * Holds a nullable success flag and message plus a non-null isLogin that defaults to true when
 * omitted.
 */
package com.pelvodex.ownerapp.model

data class SaveFCMTokenResponseModel(var success: Boolean?, var message: String?, var isLogin: Boolean = true)
