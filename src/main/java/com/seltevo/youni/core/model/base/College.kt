/*
 * Holds a college code, name and optional city, and flattens them into an Android Parcel; the
 * companion CREATOR reads the fields back in the same order that writeToParcel writes them, so the
 * two sides must change together.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class College(
        val collegeCode: Int,
        val collegeName: String,
        val city: City? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<College> {

        override fun createFromParcel(parcel: Parcel): College {
            return College(
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<College?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(collegeCode)
        parcel.writeString(collegeName)
        // A 0 or 1 marker comes before the nullable city, so the reader knows whether city fields
        // follow in the stream.
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
    }

}
