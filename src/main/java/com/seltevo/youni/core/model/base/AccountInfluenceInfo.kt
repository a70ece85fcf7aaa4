/*
 * Holds an account's follower, following, influence and forward counts and carries them across a
 * Parcel as four ints.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable

data class AccountInfluenceInfo(
    // 关注此用户的人数
    val focus: Int = 0,
    // 此用户关注的人数
    val focused: Int = 0,
    // 影响力
    val influence: Int = 0,
    // 转发数
    val forwardCount: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The counts are written in declaration order and createFromParcel reads them back by
        // position, so any reordering must be mirrored there.
        parcel.writeInt(focus)
        parcel.writeInt(focused)
        parcel.writeInt(influence)
        parcel.writeInt(forwardCount)
    }

    class Creator : Parcelable.Creator<AccountInfluenceInfo> {
        override fun createFromParcel(parcel: Parcel) = AccountInfluenceInfo(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountInfluenceInfo>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires
         * under exactly that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfluenceInfo> = Creator()
    }
}
