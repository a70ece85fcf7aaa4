/*
 * Holds a set of temporary access credentials with two status integers and an expiration date, and
 * makes it Parcelable so Android components can pass it along. writeToParcel and createFromParcel
 * must use the same field order: two ints, three strings, then the Date as a Serializable.
 * Changing one side without the other would misread every field after the change.
 */
package com.seltevo.youni.core.model.sys

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OssStsToken(
    val code: Int,
    val statusCode: Int,
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: Date
    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OssStsToken> {
        override fun createFromParcel(parcel: Parcel): OssStsToken {
            return OssStsToken(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<OssStsToken?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(statusCode)
        parcel.writeString(accessKeyId)
        parcel.writeString(accessKeySecret)
        parcel.writeString(securityToken)
        parcel.writeSerializable(expiration)
    }
}
