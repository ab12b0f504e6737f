package com.pelvodex.ownerapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The driver of a freight as FreightModel carries it. It holds no fields yet.
 */
class DriverModel() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverModel> {
        override fun createFromParcel(parcel: Parcel): DriverModel {
            return DriverModel(parcel)
        }

        override fun newArray(size: Int): Array<DriverModel?> {
            return arrayOfNulls(size)
        }
    }
}
