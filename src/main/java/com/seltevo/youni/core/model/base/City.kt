/*
 * Holds a city id, a name and an optional region, and parcels the region behind a 1/0 presence
 * flag so that null survives the round trip.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable

data class City(
    // 城市id
    val cityId: Int,
    // 城市名称
    val cityName: String,
    // 城市所在区域
    val region: Region? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        // The flag must come before the region data because createFromParcel reads it first; a 0
        // yields null without reading any region fields.
        if(region == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            region.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel) = City(
            parcel.readInt(), parcel.readString()!!,
            if(parcel.readInt() == 0) null else Region.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<City>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }
}
