/*
 * Presents one account's profile as a single set of properties over whichever of userInfo, orgInfo
 * or busInfo matches the account type. Each getter checks isNormalUser, isOrg and isBus in that
 * order. It reads the matching record and falls back to an empty or default value when that record
 * is null or the type is Unknown. Setters write only into the matching record and do nothing when
 * it is null. Name, gender, college and profession are written only for normal users. The modify
 * bits track which fields have been changed, and setYCodeModified must be called separately, since
 * assigning yCode does not set its bit.
 */
package com.seltevo.youni.core.model.account

import android.net.Uri
import android.os.Parcelable
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class AccountDetailInfo(
    val account: Account,
    var userInfo: UserInfo? = null,
    var orgInfo: OrgInfo? = null,
    var busInfo: BusInfo? = null,
    var avatarUri: Uri? = null,
    var backUri: Uri? = null,
) : Parcelable {
    /**
     * Bit field read from the matching record; a missing record gives 0, so no bits count as set.
     */
    private val modifyStatus: Long
        get() = when {
            account.isNormalUser -> userInfo?.modifyStatus ?: 0
            account.isOrg -> orgInfo?.modifyStatus ?: 0
            account.isBus -> busInfo?.modifyStatus ?: 0
            else -> 0
        }

    /**
     * Bit 0 marks the code as changed. For example, 5 (binary 101) gives true and 4 gives false.
     */
    val isYCodeModified: Boolean
        get() = modifyStatus and 1L == 1L

    /**
     * ORs in bit 0 and keeps the other bits, so 4 becomes 5. When the record is null, the
     * safe-call assignment is skipped and the !! on the right side is never evaluated.
     */
    fun setYCodeModified() {
        when {
            account.isNormalUser -> userInfo?.modifyStatus = userInfo!!.modifyStatus or 1
            account.isOrg -> orgInfo?.modifyStatus = orgInfo!!.modifyStatus or 1
            account.isBus -> busInfo?.modifyStatus = busInfo!!.modifyStatus or 1
        }
    }

    /**
     * A null record compares unequal to Certified, so it gives false.
     */
    val isCertificated: Boolean
        get() = when {
            account.isNormalUser -> userInfo?.certificationStatus == CertificationStatus.Certified
            account.isOrg -> orgInfo?.certificationStatus == CertificationStatus.Certified
            account.isBus -> busInfo?.certificationStatus == CertificationStatus.Certified
            else -> false
        }

    /**
     * Reads name, orgName or busName depending on the type. The setter changes only a normal
     * user's name.
     */
    var name: String
        get() = when {
            account.isNormalUser -> userInfo?.name
            account.isOrg -> orgInfo?.orgName
            account.isBus -> busInfo?.busName
            else -> ""
        } ?: ""
        set(value) {
            if (account.isNormalUser) userInfo?.name = value
        }

    var gender: Gender
        get() = if (account.isNormalUser) userInfo?.gender ?: Gender.Unknown else Gender.Unknown
        set(value) {
            if (account.isNormalUser) userInfo?.gender = value
        }

    /**
     * The fallback is a new Date() on each read, so accounts other than normal users get the
     * current time, and it differs from call to call.
     */
    val birthday: Date
        get() = if (account.isNormalUser) userInfo?.birthday ?: Date() else Date()

    var yCode: String
        get() = when {
            account.isNormalUser -> userInfo?.youniCode
            account.isOrg -> orgInfo?.youniCode
            account.isBus -> busInfo?.youniCode
            else -> ""
        } ?: ""
        set(value) {
            when {
                account.isNormalUser -> userInfo?.youniCode = value
                account.isOrg -> orgInfo?.youniCode = value
                account.isBus -> busInfo?.youniCode = value
            }
        }

    /**
     * Organizations use their collegeCity. The fallback is City(0, "").
     */
    val position: City
        get() = when {
            account.isNormalUser -> userInfo?.city
            account.isOrg -> orgInfo?.collegeCity
            account.isBus -> busInfo?.city
            else -> null
        } ?: City(0, "")

    var college: College
        get() = when {
            account.isNormalUser -> userInfo?.college ?: College(0, "")
            account.isOrg -> orgInfo?.college ?: College(0, "")
            // Business accounts show their business type in place of a college
            account.isBus -> busInfo?.let { College(0, it.busType) } ?: College(0, "")
            else -> College(0, "")
        }
        set(value) {
            if (account.isNormalUser) userInfo?.college = value
        }

    var profession: String
        get() = if (account.isNormalUser) userInfo?.profession ?: "" else ""
        set(value) {
            if (account.isNormalUser) userInfo?.profession = value
        }

    /**
     * Returns an empty string when the record or its signature is null.
     */
    var signature: String
        get() = when {
            account.isNormalUser -> userInfo?.signature
            account.isOrg -> orgInfo?.signature
            account.isBus -> busInfo?.signature
            else -> ""
        } ?: ""
        set(value) {
            when {
                account.isNormalUser -> userInfo?.signature = value
                account.isOrg -> orgInfo?.signature = value
                account.isBus -> busInfo?.signature = value
            }
        }

    /**
     * Caps the signature at two lines and adds "..." when more follow. For example, "a\nb\nc"
     * becomes "a\nb...", while "a\nb" and "a" are unchanged. An empty signature splits into one
     * empty part and is returned as is.
     */
    val displaySignature: String
        get() {
            val oldSignature = signature
            val splitedSignatures = oldSignature.split("\n")
            return when {
                splitedSignatures.size == 1 -> oldSignature
                splitedSignatures.size > 2 -> "${splitedSignatures[0]}\n${splitedSignatures[1]}..."
                else -> "${splitedSignatures[0]}\n${splitedSignatures[1]}"
            }
        }


    /**
     * Like the avatar URL, the setter does nothing for Unknown types or when the record is null.
     */
    var backUrl: String
        get() = when {
            account.isNormalUser -> userInfo?.backUrl
            account.isOrg -> orgInfo?.backUrl
            account.isBus -> busInfo?.backUrl
            else -> ""
        } ?: ""
        set(value) {
            when {
                account.isNormalUser -> userInfo?.backUrl = value
                account.isOrg -> orgInfo?.backUrl = value
                account.isBus -> busInfo?.backUrl = value
            }
        }

    var avatarUrl: String
        get() = when {
            account.isNormalUser -> userInfo?.logoUrl
            account.isOrg -> orgInfo?.logoUrl
            account.isBus -> busInfo?.logoUrl
            else -> ""
        } ?: ""
        set(value) {
            when {
                account.isNormalUser -> userInfo?.logoUrl = value
                account.isOrg -> orgInfo?.logoUrl = value
                account.isBus -> busInfo?.logoUrl = value
            }
        }

    /**
     * The setter leaves everything unchanged when the matching record is null, so the getter still
     * returns Unknown afterwards.
     */
    var certificationStatus: CertificationStatus
        get() = when {
            account.isNormalUser -> userInfo?.certificationStatus
            account.isOrg -> orgInfo?.certificationStatus
            account.isBus -> busInfo?.certificationStatus
            else -> CertificationStatus.Unknown
        } ?: CertificationStatus.Unknown
        set(newStatus) {
            when {
                account.isNormalUser -> userInfo?.certificationStatus = newStatus
                account.isOrg -> orgInfo?.certificationStatus = newStatus
                account.isBus -> busInfo?.certificationStatus = newStatus
            }
        }

    /**
     * Null when the record or its setting is missing, so updateCommentSetting then does nothing.
     */
    val commonSetting: CommonSetting?
        get() = when {
            account.isNormalUser -> userInfo?.commonSetting
            account.isOrg -> orgInfo?.commonSetting
            account.isBus -> busInfo?.commonSetting
            else -> null
        }

    fun updateCommentSetting(settingType: CommonSettingType, newSetting: Boolean) {
        commonSetting?.updateSetting(settingType, newSetting)
    }

    /**
     * Each read with no record builds a new default object, so changes made to that returned
     * default are not kept.
     */
    val influenceInfo: AccountInfluenceInfo
        get() = when {
            account.isNormalUser -> userInfo?.accountInfluenceInfo
            account.isOrg -> orgInfo?.accountInfluenceInfo
            account.isBus -> busInfo?.accountInfluenceInfo
            else -> null
        } ?: AccountInfluenceInfo()

    val relationStatus: AccountRelationStatus
        get() = when {
            account.isNormalUser -> userInfo?.accountRelationStatus
            account.isOrg -> orgInfo?.accountRelationStatus
            account.isBus -> busInfo?.accountRelationStatus
            else -> null
        } ?: AccountRelationStatus()

    val externalReference: ExternalReference
        get() = when {
            account.isNormalUser -> userInfo?.externalReference
            account.isOrg -> orgInfo?.externalReference
            account.isBus -> busInfo?.externalReference
            else -> null
        } ?: ExternalReference()

    /**
     * Like the values above, a missing record gives a new IpInfo() on every read.
     */
    val ipInfo: IpInfo
        get() = when {
            account.isNormalUser -> userInfo?.ipInfo
            account.isOrg -> orgInfo?.ipInfo
            account.isBus -> busInfo?.ipInfo
            else -> null
        } ?: IpInfo()

    /**
     * A missing record gives a HuanxinAccount made of three empty strings.
     */
    val huanxinAccount: HuanxinAccount
        get() = when {
            account.isNormalUser -> userInfo?.huanxinAccount
            account.isOrg -> orgInfo?.huanxinAccount
            account.isBus -> busInfo?.huanxinAccount
            else -> null
        } ?: HuanxinAccount("", "", "")
}
