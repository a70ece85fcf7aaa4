/*
 * Pairs a mentioned account with its displayed name and parcels the account inline ahead of the
 * name.
 */
package com.seltevo.youni.core.model.base

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltevo.youni.core.model.account.Account

data class At(
    // 被@的用户
    val account: Account,
    // 展示的用户名
    val name: String,
) : Parcelable {
    // 只按用户判断是否相同
    override fun equals(other: Any?): Boolean {
        // Overrides data-class equality so the name is ignored; hashCode uses only the account to
        // stay consistent, for example in sets of mentions.
        return if(other !is At) {
            false
        } else {
            this.account == other.account
        }
    }

    override fun hashCode(): Int {
        return account.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The account is written with no null marker, so createFromParcel must read it first,
        // through the Account creator, before the name.
        account.writeToParcel(parcel, flags)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<At> {
        override fun createFromParcel(parcel: Parcel): At {
            return At(
                parcelableCreator<Account>().createFromParcel(parcel),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<At?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<At> = Creator()
    }
}
