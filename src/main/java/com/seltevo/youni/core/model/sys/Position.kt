/*
 * Describes a place with two text fields, coordinates and a PositionType, and makes it Parcelable
 * for passing between Android components. Every field has a default, so Position() is a Normal
 * entry at 0.0, 0.0 with empty text. The two display methods shorten the text fields for the UI.
 */
package com.seltevo.youni.core.model.sys

import android.os.Parcel
import android.os.Parcelable

data class Position (
    val positionDetail: String = "",
    val positionDescription: String = "",
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val positionType: PositionType = PositionType.Normal
): Parcelable {

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            return Position(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                PositionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(positionDetail)
        parcel.writeString(positionDescription)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(positionType.name)
    }

    override fun describeContents(): Int {
        return 0
    }
    // 超过20个字符时截断并加省略号
    fun getDisplayPositionDetail(): String {
        // For example, a 25-character detail becomes its first 20 characters plus "...", which is
        // 23 in all; a 20-character detail is returned unchanged.
        return if (positionDetail.length > 20) positionDetail.substring(0, 20) + "..."
        else positionDetail
    }

    // 超过28个字符时截断并加省略号
    fun getDisplayPositionDescription(): String {
        return if (positionDescription.length > 28) positionDescription.substring(0, 28) + "..."
        else positionDescription
    }
}
