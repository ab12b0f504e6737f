/*
 * Holds one freight record from the server (route, dates, status, payment, prices, cargo, driver,
 * plate and coordinates) and moves it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must stay in step: both walk the constructor fields in the same
 * order, and nullable numbers and Booleans carry a leading 1/0 presence flag. The helper methods
 * read the stored fields to produce display values, such as a grouped price, the three plate
 * segments and flags for the cancel and payment buttons.
 */
package com.pelvodex.ownerapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Most fields are nullable and some have defaults, so callers may omit them. Adding, removing or
 * reordering a parameter means changing the Parcel constructor and writeToParcel in the same way,
 * or reads will go out of step.
 */
data class ServerFreightModel(val id                   : Int?,
                              val fromCity             : String?,
                              val fromProvince         : String?,
                              val toCity               : String?,
                              val toProvince           : String?,
                              val loadingDate          : String?,
                              val loadingDateString    : String?,
                              val statusId             : Int?,
                              val statusTitle          : String?,
                              var paymentTypeId        : Int?,
                              var paymentTypeString    : String?,
                              val priceForDriver       : Int?,
                              val priceForOwner        : Int?,
                              val product              : String?,
                              val packing              : String?,
                              val vehicleType          : String?,
                              val loadingType          : String?,
                              val isApproved           : Boolean?,
                              val weight               : Float?,
                              var _mPriceForOwner      : String? = null,
                              val driverName           : String? = null,
                              val isPorterage          : Boolean? = false,
                              val driverPhone          : String? = null,
                              val startLong            : Double? = null,
                              val startLat             : Double? = null,
                              val endLong              : Double? = null,
                              val endLat               : Double? = null,
                              val plaque               : String? = null,
                              val plaqueSerial         : String? = null,
                              val driverLoadingType    : String? = null,
                              val driverVehicleType    : String? = null,
                              var isPaid               : Boolean? = false,
                              val startPointAddress    : String?,
                              val endPointAddress      : String?,
                              val pricingMethodTitle   : String?) : Parcelable {
    // Always read back as the formatted owner price; the stored value is only kept for the setter.
    var mPriceForOwner: String? = _mPriceForOwner
        get() = priceForOwner?.let { thousandFormatPrice(it) }


    // Reads values back in the order writeToParcel wrote them. For a nullable number the flag int
    // comes first, so an absent id reads 0 and yields null, and the next read is already fromCity.
    // Booleans come back as a second int compared with 0.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString())


    // Formats with the default locale's grouping separator, so 1500000 gives "1,500,000" under an
    // English locale. Any exception yields null instead of propagating.
    fun thousandFormatPrice(price: Int) : String? {
        return try{String.format("%,d", price)}
        catch (e: Throwable) {null}
    }

    // A missing statusId counts as cancellable.
    fun canCancelFreight() : Boolean {
        return statusId?.let {
            return when (it) {
                // Only these status values allow cancelling; any other non-null status returns
                // false.
                0, 1, 2, 3, 11 ->  true
                else -> false
            }
        } ?: true
    }


    // Returns the first two characters of a plate exactly six characters long, so "12A345" gives
    // "12". A null plate or any other length gives null.
    fun getPelaqueDigit2(): String? {
        plaque?.let {
            if (it.length == 6) {
                return  it.substring(0,2)
            } else {
                null
            }
        } ?: return null

    }

    // Returns the last three characters (indices 3 to 5) of a six-character plate, so "12A345"
    // gives "345". Otherwise it returns null.
    fun getPelaqueDigit3(): String? {
        plaque?.let {
            if (it.length == 6) {
                return  it.substring(3)
            } else {
                null
            }
        } ?: return null

    }

    // Returns the single character at index 2 of a six-character plate, so "12A345" gives "A".
    // Otherwise it returns null.
    fun getPelaquechar(): String? {
        plaque?.let {
            if (it.length == 6) {
                return  it.substring(2,3)
            } else {
                null
            }
        } ?: return null

    }

    // True only when isPaid is explicitly false and paymentTypeId is 1. A null isPaid gives false.
    fun showPaymentBtn() : Boolean {
        return isPaid?.let {
            if (!it && paymentTypeId == 1) true else false
        }?:false
    }


    // Field order here is the contract the Parcel constructor reads against. For each nullable
    // Int, Float, Double or Boolean, it writes 1 and then the value, or only 0 when the value is
    // null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null ) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(fromCity)
        parcel.writeString(fromProvince)
        parcel.writeString(toCity)
        parcel.writeString(toProvince)
        parcel.writeString(loadingDate)
        parcel.writeString(loadingDateString)
        if (statusId != null ) {
            parcel.writeInt(1)
            parcel.writeInt(statusId)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(statusTitle)
        if (paymentTypeId != null ) {
            parcel.writeInt(1)
            // paymentTypeId is a var, so Kotlin cannot smart-cast it after the null check, and the
            // !! is needed to pass an Int.
            parcel.writeInt(paymentTypeId!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(paymentTypeString)
        if (priceForDriver != null ) {
            parcel.writeInt(1)
            parcel.writeInt(priceForDriver)
        } else {
            parcel.writeInt(0)
        }

        if (priceForOwner != null ) {
            parcel.writeInt(1)
            parcel.writeInt(priceForOwner)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(product)
        parcel.writeString(packing)
        parcel.writeString(vehicleType)
        parcel.writeString(loadingType)
        if (isApproved != null ) {
            parcel.writeInt(1)
            // The Boolean is stored as an int after the presence flag, and the constructor turns
            // it back with != 0.
            parcel.writeInt(if (isApproved ==  true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (weight != null ) {
            parcel.writeInt(1)
            parcel.writeFloat(weight)
        } else {
            parcel.writeInt(0)
        }
        // Writes the raw constructor value, not the formatted mPriceForOwner getter. The
        // mPriceForOwner property itself is not parceled, since its getter recomputes from
        // priceForOwner.
        parcel.writeString(_mPriceForOwner)
        parcel.writeString(driverName)
        if (isPorterage != null ) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPorterage == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(driverPhone)

        if (startLong != null ) {
            parcel.writeInt(1)
            parcel.writeDouble(startLong)
        } else {
            parcel.writeInt(0)
        }

        if (startLat != null ) {
            parcel.writeInt(1)
            parcel.writeDouble(startLat)
        } else {
            parcel.writeInt(0)
        }

        if (endLong != null ) {
            parcel.writeInt(1)
            parcel.writeDouble(endLong)
        } else {
            parcel.writeInt(0)
        }

        if (endLat != null ) {
            parcel.writeInt(1)
            parcel.writeDouble(endLat)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(plaque)
        parcel.writeString(plaqueSerial)
        parcel.writeString(driverLoadingType)
        parcel.writeString(driverVehicleType)
        // isPaid is a var, so the value written is whatever it holds at write time.
        if (isPaid != null ) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPaid == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(startPointAddress)
        parcel.writeString(endPointAddress)
        parcel.writeString(pricingMethodTitle)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this CREATOR to rebuild instances from a Parcel. createFromParcel hands off
    // to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<ServerFreightModel> {
        override fun createFromParcel(parcel: Parcel): ServerFreightModel {
            return ServerFreightModel(parcel)
        }

        /**
         * Creates an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ServerFreightModel?> {
            return arrayOfNulls(size)
        }
    }
}
