package com.pelvodex.ownerapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An item of a lookup list (vehicle type, loading type, product, packing, province, city, pricing
 * method). Id 0 marks a placeholder that is not chosen yet; checked is set on the client only.
 */
data class ElementModel(
    var id: Int = 0,
    var title: String = "",
    var parrentId: Int = 0,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var checked: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(parrentId)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElementModel> {
        override fun createFromParcel(parcel: Parcel): ElementModel {
            return ElementModel(parcel)
        }

        override fun newArray(size: Int): Array<ElementModel?> {
            return arrayOfNulls(size)
        }
    }
}
