/*
 * Stores a position's detail and description text along with its longitude and latitude, parcels
 * them in that field order, and computes the great-circle distance from a given point to this one.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Lbs(
        val positionDetail: String = "",
        val positionDescription: String = "",
        val longitude: Double = 0.0, // 经度
        val latitude: Double = 0.0 // 纬度
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Lbs> {

        override fun createFromParcel(parcel: Parcel): Lbs {
            return Lbs(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Lbs?> = arrayOfNulls(size)
    }

    /**
     * Haversine distance in kilometres from (lat1, lng1) to this position, with latitude first and
     * degrees converted to radians before use; for example, two equator points one degree of
     * longitude apart give b≈0.017453 and sin(b/2)≈0.0087265, so 2·asin(0.0087265)·6378.137≈111.3
     * km.
     */
    fun getDistance(lat1: Double, lng1: Double): Double {
        val radLat1 = lat1 * Math.PI / 180
        val radLat2 = this.latitude * Math.PI / 180
        val k = radLat1 - radLat2
        val b = lng1 * Math.PI / 180 - this.longitude * Math.PI / 180
        // 6378.137: 地球半径 (km)
        return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(k / 2), 2.0) + Math.cos(radLat1) * Math.cos(radLat2) *
                Math.pow(Math.sin(b / 2), 2.0))) * 6378.137
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(positionDetail)
        parcel.writeString(positionDescription)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

}
