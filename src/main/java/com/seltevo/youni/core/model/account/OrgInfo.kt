/*
 * Carries an organization account's profile and makes it Parcelable by hand rather than through
 * generated code. The secondary constructor reads values in exactly the order writeToParcel writes
 * them: nested objects, strings, the certification status as its enum name, two longs, then more
 * nested objects. Any added, removed or reordered field must change both methods together, or
 * every later read is misaligned.
 */
package com.seltevo.youni.core.model.account

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo

/**
 * Several properties are var, and data-class equals and hashCode cover them, so changing one
 * alters the hash of an instance already stored in a hash-based collection.
 */
data class OrgInfo(
    val account: Account,
    val orgName: String,
    val department: String,
    val college: College,
    val collegeCity: City,
    val description: String,
    val orgType: String,
    val executorName: String,
    val executorPhone: String,
    var logoUrl: String,
    val logoThumbnailUrl: String,
    var backUrl: String,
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
     * Each string is forced non-null with !!, so a parcel holding a null string throws
     * NullPointerException. Account, CommonSetting and HuanxinAccount are read through
     * kotlinx.parcelize's parcelableCreator, while the other nested types use their own CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<Account>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        College.CREATOR.createFromParcel(parcel),
        City.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written inline with no presence marker, so the reader must consume
        // them unconditionally and in this same position.
        account.writeToParcel(parcel, flags)
        parcel.writeString(orgName)
        parcel.writeString(department)
        college.writeToParcel(parcel, flags)
        collegeCity.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeString(orgType)
        parcel.writeString(executorName)
        parcel.writeString(executorPhone)
        parcel.writeString(logoUrl)
        parcel.writeString(logoThumbnailUrl)
        parcel.writeString(backUrl)
        parcel.writeString(email)
        parcel.writeString(youniCode)
        parcel.writeString(signature)
        // The constant is stored by name, so reordering CertificationStatus constants is harmless,
        // but renaming one makes valueOf throw IllegalArgumentException when older parcels are
        // read.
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

    override fun describeContents(): Int {
        // Zero means no flags, such as a file descriptor, are set for the contents.
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up when
     * unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<OrgInfo> {
        override fun createFromParcel(parcel: Parcel): OrgInfo {
            return OrgInfo(parcel)
        }

        override fun newArray(size: Int): Array<OrgInfo?> {
            // Every slot starts null, and the framework fills it later.
            return arrayOfNulls(size)
        }
    }
}
