/*
 * Holds an optional list of coordinates and makes it Parcelable by writing a presence flag, then a
 * count, then each double in order, which the parcel constructor reads back in that same order.
 */
package com.pelvodex.ownerapp.model

import android.os.Parcel
import android.os.Parcelable

data class GeomModel(
    var coordinates: List<Double>? = null
) : Parcelable {

    // A leading 0 marks a null list; otherwise the size and the items follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            mutableListOf<Double>().apply {
                // A size of 0 gives an empty list rather than null, so empty and null stay
                // distinct through the parcel.
                var size = parcel.readInt()
                while (size != 0) {
                    add(parcel.readDouble())
                    size--
                }

            }
        } else null)

    /**
     * For example, coordinates [51.3, 35.7] are written as 1, 2, 51.3, 35.7, and a null list is
     * written as 0 alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            coordinates?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> writeDouble(item) }
            } ?: writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeomModel> {
        override fun createFromParcel(parcel: Parcel): GeomModel {
            return GeomModel(parcel)
        }

        override fun newArray(size: Int): Array<GeomModel?> {
            return arrayOfNulls(size)
        }
    }
}
