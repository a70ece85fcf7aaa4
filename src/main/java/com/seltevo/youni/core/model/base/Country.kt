/*
 * Holds a country id and name and flattens them into an Android Parcel as an int and then a
 * string; the companion CREATOR must read them back in that order, and its !! relies on the name
 * field being non-null when it was written.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Country(
        val countryId: Int,
        val countryName: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countryId)
        parcel.writeString(countryName)
    }

}
