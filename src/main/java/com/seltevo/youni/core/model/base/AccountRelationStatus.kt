/*
 * Tracks the relation between the viewer and another account as five flags. Turning on following
 * or blocking clears the other, so the two are never both set. The flags are written to a Parcel
 * as ints in declaration order.
 */
package com.seltevo.youni.core.model.base

import android.os.Parcel
import android.os.Parcelable

data class AccountRelationStatus(
    // 我是否关注了
    var isFocus: Boolean = false,
    // ta是否关注了我
    val isFocused: Boolean = false,
    // 我是否屏蔽了ta
    var isBlacked: Boolean = false,
    // 是否被封禁了
    val isBanned: Boolean = false,
    // 是否被注销了
    val isCanceled: Boolean = false
) : Parcelable {
    fun updateFocus(status: Boolean){
        // Setting focus to true also clears the block flag; setting it to false leaves blocking
        // unchanged.
        this.isFocus = status
        if(status){
            this.isBlacked = false
        }
    }

    // 返回屏蔽前的关注状态
    fun updateBlack(status: Boolean): Boolean {
        this.isBlacked = status
        // The focus state is captured before blocking can clear it, so blocking a followed account
        // sets isFocus to false yet still returns true.
        var lastFocusStatus = this.isFocus
        if(status){
            this.isFocus = false
        }

        return lastFocusStatus
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0 and read back as != 0, in the same five-field order.
        parcel.writeInt(if (isFocus) 1 else 0)
        parcel.writeInt(if (isFocused) 1 else 0)
        parcel.writeInt(if (isBlacked) 1 else 0)
        parcel.writeInt(if (isBanned) 1 else 0)
        parcel.writeInt(if (isCanceled) 1 else 0)
    }

    class Creator : Parcelable.Creator<AccountRelationStatus> {
        override fun createFromParcel(parcel: Parcel): AccountRelationStatus {
            return AccountRelationStatus(
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccountRelationStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountRelationStatus> = Creator()
    }
}
