/*
 * Carries a link, title, content text and image URL, each defaulting to an empty string, and moves
 * them through an Android Parcel as four strings.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExternalReference(
        val referenceLink: String = "",
        val referenceTitle: String = "",
        val referenceContent: String = "",
        val referenceImgUrl: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ExternalReference> {

        override fun createFromParcel(parcel: Parcel): ExternalReference {
            return ExternalReference(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExternalReference?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four are written as strings in field order; createFromParcel reads them by position, so
     * reordering either side swaps values without raising any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceLink)
        parcel.writeString(referenceTitle)
        parcel.writeString(referenceContent)
        parcel.writeString(referenceImgUrl)
    }

}
