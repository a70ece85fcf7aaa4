/*
 * Pairs an IP string with a description that defaults to a fixed placeholder label, and parcels
 * both as two strings that the companion CREATOR reads back in write order.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IpInfo(
        val ip: String = "",
        val ipDescription: String = "未知属地"
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IpInfo> {
        override fun createFromParcel(parcel: Parcel): IpInfo {
            return IpInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IpInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ip)
        parcel.writeString(ipDescription)
    }

}
