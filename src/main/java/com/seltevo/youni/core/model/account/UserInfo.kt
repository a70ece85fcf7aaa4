package com.seltevo.youni.core.model.account

import android.os.Parcelable
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import kotlinx.parcelize.Parcelize
import java.util.Date

// 用户信息
@Parcelize
data class UserInfo(val account: Account,
                    val realName: String,
                    val realDepartment:String,
                    val realProfession:String,
                    var college: College,
                    val collegeStatus: CollegeStatus,
                    val graduateStatus: GraduateStatus,
                    val grade: Int,
                    var logoUrl: String,
                    val logoThumbnailUrl: String,
                    var backUrl: String,
                    var gender: Gender,
                    val country: Country,
                    val city: City,
                    val email: String,
                    val birthday: Date,
                    var youniCode: String,
                    var name: String,
                    var signature: String,
                    val department:String,
                    var profession:String,
                    var certificationStatus: CertificationStatus,
                    val status: Long,
                    var modifyStatus: Long,
                    val extraData: String,
                    val accountInfluenceInfo: AccountInfluenceInfo,
                    val commonSetting: CommonSetting,
                    val accountRelationStatus: AccountRelationStatus,
                    val huanxinAccount: HuanxinAccount,
                    val externalReference: ExternalReference,
                    val ipInfo : IpInfo) : Parcelable
