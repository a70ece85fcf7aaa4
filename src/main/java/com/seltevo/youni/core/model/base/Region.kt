/*
 * Holds a region id, name and optional country and flattens them into an Android Parcel; the
 * companion CREATOR reads the same fields back in the order that writeToParcel writes them, so the
 * two sides must change together.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Region(
        val regionId: Int,
        val regionName: String,
        val country: Country? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Region> {

        override fun createFromParcel(parcel: Parcel): Region {
            return Region(
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(regionId)
        parcel.writeString(regionName)
        // A 0 or 1 marker comes before the nullable country, and Country writes its id and name
        // right after marker 1.
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
    }
}
