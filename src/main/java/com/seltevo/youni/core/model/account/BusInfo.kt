/*
 * Holds a business account's profile and carries it across Android Parcels by hand. writeToParcel
 * flattens the fields in one fixed sequence, nesting each embedded object through its own
 * writeToParcel. The nested Creator rebuilds the object by reading that same sequence back. No
 * type tags or lengths are written, so the write order and the constructor read order must match
 * exactly; changing a field on only one side shifts every later read.
 */
package com.seltevo.youni.core.model.account

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo

data class BusInfo(
    val account: Account,
    val busName: String,
    val description: String,
    val busType: String,
    val executorName: String,
    val executorPhone: String,

    var logoUrl: String,
    val logoThumbnailUrl: String,
    var backUrl: String,
    val city: City,
    val email: String,
    var youniCode: String,
    var signature: String,

    var certificationStatus: CertificationStatus,
    val status: Long,
    var modifyStatus: Long,

    val extraData: String,

    val accountInfluenceInfo: AccountInfluenceInfo,

    val commonSetting: CommonSetting,

    val accountRelationStatus: AccountRelationStatus,

    val huanxinAccount: HuanxinAccount,

    val externalReference: ExternalReference,

    val ipInfo: IpInfo
) : Parcelable {

    /**
     * Every string written here comes from a non-null property, which is what lets the reader
     * apply !! to each readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        account.writeToParcel(parcel, flags)
        parcel.writeString(busName)
        parcel.writeString(description)
        parcel.writeString(busType)
        parcel.writeString(executorName)
        parcel.writeString(executorPhone)
        parcel.writeString(logoUrl)
        parcel.writeString(logoThumbnailUrl)
        parcel.writeString(backUrl)
        city.writeToParcel(parcel, flags)
        parcel.writeString(email)
        parcel.writeString(youniCode)
        parcel.writeString(signature)
        // The enum is written as its constant name and restored with valueOf, so a name the
        // reader's CertificationStatus lacks makes valueOf throw IllegalArgumentException.
        parcel.writeString(certificationStatus.name)
        parcel.writeLong(status)
        parcel.writeLong(modifyStatus)
        parcel.writeString(extraData)
        accountInfluenceInfo.writeToParcel(parcel, flags)
        commonSetting.writeToParcel(parcel, flags)
        accountRelationStatus.writeToParcel(parcel, flags)
        huanxinAccount.writeToParcel(parcel, flags)
        externalReference.writeToParcel(parcel, flags)
        ipInfo.writeToParcel(parcel, flags)
    }

    /**
     * Reports no special contents, so the CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BusInfo> {
        override fun createFromParcel(parcel: Parcel): BusInfo {
            // Arguments are positional and each read pairs with the write at the same place. For
            // example, Account is read first, then eight strings, so the tenth read, City.CREATOR,
            // matches city.writeToParcel.
            return BusInfo(
                parcelableCreator<Account>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                City.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                CertificationStatus.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                AccountInfluenceInfo.CREATOR.createFromParcel(parcel),
                parcelableCreator<CommonSetting>().createFromParcel(parcel),
                AccountRelationStatus.CREATOR.createFromParcel(parcel),
                parcelableCreator<HuanxinAccount>().createFromParcel(parcel),
                ExternalReference.CREATOR.createFromParcel(parcel),
                IpInfo.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Every slot starts as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<BusInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusInfo> = Creator()
    }
}
