/*
 * Describes a released app version and decides whether it is newer than a given version string by
 * comparing the numeric parts between the dots. All fields are parcelled in order, with the date
 * stored as a Serializable.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AppVersion(
    // 版本id
    val id: Int,
    // 平台
    val platform: String,
    // 版本号，如1.2.3
    val versionNumber: String,
    // 下载地址
    val downloadUrl: String,
    // 是否强制更新
    val isForce: Boolean,
    // 更新文案
    val updateText: String,
    // 版本更新时间
    val createdAt: Date,
)  : Parcelable {


    /**
     * Returns true only when this version is strictly greater; equal versions and any unparseable
     * string give false.
     */
    fun isVersionBigger(currentVersion: String): Boolean {
        return try {
            val currentVersionList = parseVersion(currentVersion)
            val versionList = parseVersion(this.versionNumber)
            // 缺少的版本段按0处理
            val maxSize = maxOf(currentVersionList.size, versionList.size)
            // Parts are compared from the left, stopping at the first difference. For example,
            // "1.2.10" against current "1.2.9" returns true at index 2, while "1.2" against
            // "1.2.0" pads the missing part to 0 and returns false.
            for(i in 0 until maxSize) {
                val versionPart = versionList.getOrElse(i) { 0 }
                val currentVersionPart = currentVersionList.getOrElse(i) { 0 }
                if(versionPart > currentVersionPart) {
                    return true
                } else if(versionPart < currentVersionPart) {
                    return false
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    private fun parseVersion(version: String): List<Int> {
        val list = mutableListOf<Int>()
        val arr = version.split(".")
        arr.forEach {
            // A non-numeric part such as "beta" throws NumberFormatException, which
            // isVersionBigger catches and turns into false.
            list.add(Integer.parseInt(it))
        }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(platform)
        parcel.writeString(versionNumber)
        parcel.writeString(downloadUrl)
        parcel.writeInt(if (isForce) 1 else 0)
        parcel.writeString(updateText)
        parcel.writeSerializable(createdAt)
    }

    class Creator : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel): AppVersion {
            // The string reads use !!, relying on writeToParcel having written every string field
            // from non-null properties.
            return AppVersion(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<AppVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersion> = Creator()
    }
}
