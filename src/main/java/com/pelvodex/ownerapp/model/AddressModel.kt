/*
 * Holds one address record (place identifiers, coordinates, text fields and an optional GeomModel)
 * so it can be passed between Android components as a Parcelable. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two must be changed together. Each nullable number, and the geometry, is
 * preceded by an int presence flag, while strings are written directly.
 */
package com.pelvodex.ownerapp.model

import android.os.Parcel
import android.os.Parcelable

data class AddressModel(
        var text: String?=null,
        var filter: String?=null,
        var id: Int?=null,
        var title: String?=null,
        var countryId: Int?=null,
        var provinceId: Int?=null,
        var cityId: Int?=null,
        var latitude: Double?=null,
        var longitude: Double?=null,
        var address: String?=null,
        var region: String?=null,
        var geom: GeomModel?=null
):Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each flagged field reads its
     * flag first and reads the value only when the flag is nonzero, so an id of 5 arrives as 1
     * then 5, and a null id as a lone 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) GeomModel.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(filter)
        // A null Int or Double cannot be written to a Parcel, so a present value is written as 1
        // followed by the value, and a missing one as a single 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        if (countryId != null) {
            parcel.writeInt(1)
            parcel.writeInt(countryId!!)
        } else {
            parcel.writeInt(0)
        }
        if (provinceId != null) {
            parcel.writeInt(1)
            parcel.writeInt(provinceId!!)
        } else {
            parcel.writeInt(0)
        }
        if (cityId != null) {
            parcel.writeInt(1)
            parcel.writeInt(cityId!!)
        } else {
            parcel.writeInt(0)
        }
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude!!)
        } else {
            parcel.writeInt(0)
        }
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
        parcel.writeString(region)
        if (geom != null) {
            parcel.writeInt(1)
            // The nested geometry writes itself into the same parcel, and GeomModel.CREATOR reads
            // it back during construction.
            geom!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressModel> {
        override fun createFromParcel(parcel: Parcel): AddressModel {
            return AddressModel(parcel)
        }

        override fun newArray(size: Int): Array<AddressModel?> {
            return arrayOfNulls(size)
        }
    }
}
