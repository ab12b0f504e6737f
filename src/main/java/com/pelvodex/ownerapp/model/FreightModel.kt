/*
 * Holds one freight shipment request (addresses, coordinates, lookup selections, price, weight,
 * driver, sender and receiver contacts, pricing flags) so it can be passed between Android
 * components as a Parcelable. writeToParcel flattens every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order into the constructor. Any field
 * added, removed or reordered must change both sides together, or later reads pick up the wrong
 * values. The two date properties are not stored values; each read splits the string held in
 * sentDate.
 */
package com.pelvodex.ownerapp.model

import android.os.Parcel
import android.os.Parcelable

data class FreightModel(  var srcAddress: String?,
                          var dstAddress: String?,
                          var srcCoord: String?,
                          var dstCoord: String?,
                          var vehicleModel: ElementModel,
                          var barrierModel: ElementModel,
                          var freightModel: ElementModel,
                          var packingModel: ElementModel,
                          var price: Int?,
                          var weight: Int?,
                          var VehicleNo: Int?,
                          var explanation: String?,
                          var driverModel: DriverModel?,
                          var sentDate: Date?,
                          var _mSentDate: String?,
                          var sentTime: String?,

                          var srcProvinceModel: ElementModel,
                          var srcCityModel: ElementModel ,
                          var dstProvinceModel: ElementModel,
                          var dstCityModel: ElementModel,
    var senderName:String?,
    var senderPhone:String?,
    var receiverName:String?,
    var receiverPhone:String?,
                          var fromId:Int?=null,
                          var toId:Int?=null,
                          var saveFrom:Boolean=false,
                          var saveTo:Boolean=false,
                          var PriceFromUser:String?=null,
                          var IsPelvodexInsurance:Boolean=false   ,
                          var CargoPrice:String?=null   ,
                          var PricingMethodId:Int?=null   ,
                          var reviewTitleMassege:String?=null,
                          var _mGeorgianSentDate:String?=null) : Parcelable {
    // first space-separated part of the sent date string
    var mSentDate: String? = _mSentDate
        get() {
            // Each read derives the value from sentDate, so the constructor value is not what
            // callers get; null sentDate or null date gives null. For "x (y)" the split gives
            // ["x", "(y)"] and this returns "x".
            return sentDate?.date?.split(" ")?.get(0)
        }
    // second space-separated part of the sent date string, without parentheses
    var mGeorgianSentDate: String? = _mGeorgianSentDate
        get() {
            // Requires a space in the string, since get(1) on a one-element list throws
            // IndexOutOfBoundsException. For "x (y)" the second part "(y)" becomes "y" after both
            // parentheses are removed.
            return sentDate?.date?.split(" ")?.get(1)?.replace(")", "")?.replace("(", "")
        }
// True only when both ids are set; either one null gives false.
fun hasFromToId()=fromId!=null&&toId!=null

    // Nullable numbers use a presence flag: 1 followed by the value, or a lone 0. For example,
    // price 5 writes 1 then 5, while a null price writes just 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(srcAddress)
        parcel.writeString(dstAddress)
        parcel.writeString(srcCoord)
        parcel.writeString(dstCoord)
        // The four ElementModel fields are non-null and write themselves in place; CREATOR reads
        // them back with ElementModel.CREATOR at the same positions.
        vehicleModel.writeToParcel(parcel, 0)
        barrierModel.writeToParcel(parcel, 0)
        freightModel.writeToParcel(parcel, 0)
        packingModel.writeToParcel(parcel, 0)
        if (price!=null){
         parcel.writeInt(1)
         parcel.writeInt(price!!)
        }else{
            parcel.writeInt(0)
        }
        if (weight!=null){
            parcel.writeInt(1)
            parcel.writeInt(weight!!)
        }else{
            parcel.writeInt(0)
        }

        if (VehicleNo!=null){
            parcel.writeInt(1)
            parcel.writeInt(VehicleNo!!)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeString(explanation)

        // The flag lets createFromParcel skip DriverModel.CREATOR when no driver was written.
        if (driverModel!=null){
            parcel.writeInt(1)
            driverModel!!.writeToParcel(parcel, 0)

        }else {
            parcel.writeInt(0)
        }
        // Written as a Serializable, which accepts null; the reader casts it back to Date?.
        parcel.writeSerializable(sentDate)
        // Writes the raw constructor argument, not the derived mSentDate, so the round trip
        // reproduces the constructor input.
        parcel.writeString(_mSentDate)
        parcel.writeString(sentTime)
        srcProvinceModel.writeToParcel(parcel,0)
        srcCityModel.writeToParcel(parcel,0)
        dstProvinceModel.writeToParcel(parcel,0)
        dstCityModel.writeToParcel(parcel,0)

        parcel.writeString(senderName)
        parcel.writeString(senderPhone)
        parcel.writeString(receiverName)
        parcel.writeString(receiverPhone)

        if (fromId!=null){
            parcel.writeInt(1)
            parcel.writeInt(fromId!!)

        }else{
            parcel.writeInt(0)
        }

        if (toId!=null){
            parcel.writeInt(1)
            parcel.writeInt(toId!!)

        }else{
            parcel.writeInt(0)
        }

        // Booleans travel as 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (saveFrom==true) 1 else 0)
        parcel.writeInt(if (saveTo==true) 1 else 0)
        parcel.writeString(PriceFromUser)
        parcel.writeInt(if (IsPelvodexInsurance==true) 1 else 0)
        parcel.writeString(CargoPrice)
        if (PricingMethodId!=null){
            parcel.writeInt(1)
            parcel.writeInt(PricingMethodId!!)

        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(reviewTitleMassege)

        // Must stay the last write, matching the final readString in createFromParcel.
        parcel.writeString(_mGeorgianSentDate)



    }

    // Zero says the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreightModel> = object : Parcelable.Creator<FreightModel> {
            override fun createFromParcel(parcel: Parcel): FreightModel {
                // Arguments are positional and each read consumes the next value, so this list
                // must mirror writeToParcel step by step, including reading a flag before each
                // nullable number or driver.
                return FreightModel(
                                       parcel.readString(),
                                       parcel.readString(),
                                       parcel.readString(),
                                       parcel.readString(),
                                       ElementModel.CREATOR.createFromParcel(parcel),
                                       ElementModel.CREATOR.createFromParcel(parcel),
                                       ElementModel.CREATOR.createFromParcel(parcel),
                                       ElementModel.CREATOR.createFromParcel(parcel),
                                       if (parcel.readInt()!=0) parcel.readInt() else null,
                                       if (parcel.readInt()!=0) parcel.readInt() else null,
                                       if (parcel.readInt()!=0) parcel.readInt() else null,
                                       parcel.readString(),
                                       if (parcel.readInt()!=0) DriverModel.CREATOR.createFromParcel(parcel) else null,
                                       parcel.readSerializable() as Date?,
                                       parcel.readString(),
                                       parcel.readString(),
        ElementModel.CREATOR.createFromParcel(parcel),
        ElementModel.CREATOR.createFromParcel(parcel),
        ElementModel.CREATOR.createFromParcel(parcel),
        ElementModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()!=0) parcel.readInt() else null,
        if (parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString())
            }

            // Returns an array of nulls that the caller fills when unparcelling arrays.
            override fun newArray(size: Int): Array<FreightModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
