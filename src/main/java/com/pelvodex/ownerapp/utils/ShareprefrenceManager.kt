/*
 * Wraps one private SharedPreferences file and exposes each stored setting as a property whose
 * getter reads and setter writes straight through to that file. Setters use apply, so a value is
 * visible at once in memory and saved to disk in the background. Every instance opens the same
 * file name, so all instances share the same stored state.
 */
package com.pelvodex.ownerapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class ShareprefrenceManager(context:Context) {

    val PREFS_FILENAME:String = "com.android.pelvodex.owner.prefs"
    val Authorization:String = "tok"
    val USER_NAME :String = "UserName"
    val FIRST_NAME :String = "FirstName"
    val LAST_NAME :String = "LastName"
    val USER_ID :String = "UserId"
    val AVATAR :String = "Avatar"
    val FIREBASE_TOKEN :String = "FirebaseToken"
    val LAST_RECEIVED_FIREBASE_TOKEN_TIME :String = "LastRecievedFirebaseTokenTime"
    val UUIDSTR :String = "UUIDSTR"

    /**
     * MODE_PRIVATE: only this app can read the file.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)


    /**
     * A missing key returns the empty default, so this getter never gives null despite its type.
     * Assigning null removes the key, after which the empty default is read again.
     */
    var token: String?
        get() = prefs.getString(Authorization,"").toString()
        set(value) = prefs.edit().putString(Authorization,value).apply()

    var userName: String?
        get() = prefs.getString(USER_NAME,"").toString()
        set(value) = prefs.edit().putString(USER_NAME,value).apply()

    var lastName: String?
        get() = prefs.getString(LAST_NAME,"").toString()
        set(value) = prefs.edit().putString(LAST_NAME,value).apply()

    var firstName: String?
        get() = prefs.getString(FIRST_NAME,"").toString()
        set(value) = prefs.edit().putString(FIRST_NAME,value).apply()

    /**
     * Reads 0 when unset. Assigning null throws a NullPointerException at the forced unwrap,
     * before anything is written.
     */
    var userId: Int?
        get() = prefs.getInt(USER_ID,0)
        set(value) = prefs.edit().putInt(USER_ID,value!!).apply()


    var avatar:String?
        get() = prefs.getString(AVATAR,"").toString()
        set(value) = prefs.edit().putString(AVATAR,value).apply()

    var firebaseToken:String
        get() = prefs.getString(FIREBASE_TOKEN,"").toString()
        set(value) = prefs.edit().putString(FIREBASE_TOKEN,value).apply()

    var lastRecievedFirebaseTokenTime:Long
        get() = prefs.getLong(LAST_RECEIVED_FIREBASE_TOKEN_TIME,0)
        set(value) = prefs.edit().putLong(LAST_RECEIVED_FIREBASE_TOKEN_TIME,value).apply()

    /**
     * Unlike the other string properties, this one defaults to null, so callers can tell an unset
     * value from a stored one.
     */
    var uuidValue:String?
        get() = prefs.getString(UUIDSTR,null)
        set(value) = prefs.edit().putString(UUIDSTR, value).apply()

    /**
     * Kept as one comma-separated string of two numbers, and the literal default is returned until
     * a value is saved.
     */
    var centerMap:String
        get() = prefs.getString("centerMap","35.685657,51.421047").toString()
        set(value) = prefs.edit().putString("centerMap", value).apply()

    var defSearchProvince:String
        get() = prefs.getString("defSearchProvince","تهران").toString()
        set(value) = prefs.edit().putString("defSearchProvince", value).apply()

    @SuppressLint("ApplySharedPref")
    fun clearPref(){
        // commit blocks until the cleared file is written. After that, every property reads its
        // default.
        prefs.edit().clear().commit()
    }

}
