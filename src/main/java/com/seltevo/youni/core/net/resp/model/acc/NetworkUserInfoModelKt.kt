/*
 * Converts the flat user-profile network model into the nested domain UserInfo. A single function
 * reads the model's fields once and groups them into value objects such as Account, College,
 * CommonSetting, AccountRelationStatus and ExternalReference. Integer codes become enums through
 * getEnum on each enum's Unknown constant, numeric relation flags become Booleans, and the
 * birthday string is parsed into a date.
 */
package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.CollegeStatus
import com.seltevo.youni.core.model.account.CommonSetting
import com.seltevo.youni.core.model.account.Gender
import com.seltevo.youni.core.model.account.GraduateStatus
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.account.UserInfo
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.net.resp.model.util.DateUtil

import java.text.ParseException

@Throws(ParseException::class)
internal fun convertToUserInfo(n: NetworkUserInfoModel): UserInfo {
    // Values are copied field by field, with these adjustments. A blank or whitespace-only
    // backUrl, such as "  ", is replaced by a fixed default background image URL. isFocus,
    // isFocused and isBlacked are true for any nonzero value, so 2 maps to true, while isBanned
    // and isCanceled pass through unconverted. isUndergraduate feeds GraduateStatus. The college
    // carries its own city, separate from the user's city. ip is not read from the response, and
    // only activeIpLocation fills ipDescription.
    return UserInfo(
        account = Account(
            accId = n.accId, accType = AccountType.Unknown.getEnum(n.accType), relatedId = n.relatedId
        ),
        realName = n.realName,
        realDepartment = n.realDepartment,
        realProfession = n.realProfession,
        college = College(collegeCode = n.collegeCode, collegeName = n.collegeName, city = City(cityId = n.collegeCityId, cityName = n.collegeCityName)),
        collegeStatus = CollegeStatus.Unknown.getEnum(n.collegeStatus),
        graduateStatus = GraduateStatus.Unknown.getEnum(n.isUndergraduate),
        grade = n.grade,
        logoUrl = n.logoUrl,
        logoThumbnailUrl = n.logoThumbnailUrl,
        backUrl = n.backUrl.takeIf { it.isNotBlank() }
            ?: "https://static-resource.example/person_default_background.png",
        gender = Gender.Unknown.getEnum(n.gender),
        country = Country(countryId = n.countryId, countryName = n.countryName),
        city = City(cityId = n.cityId, cityName = n.cityName),
        email = n.email,
        birthday = DateUtil.convertDateStringToDate(n.birthday),
        youniCode = n.youniCode,
        name = n.name,
        signature = n.signature,
        department = n.department,
        profession = n.profession,
        certificationStatus = CertificationStatus.Unknown.getEnum(n.certificationStatus),
        status = n.status,
        modifyStatus = n.modifyStatus,
        extraData = n.extraData,
        accountInfluenceInfo = AccountInfluenceInfo(
            focus = n.focus, focused = n.focused, influence = n.influence, forwardCount = n.forwardCount
        ),
        commonSetting = CommonSetting(
            isCommentRestricted = n.isCommentRestricted,
            isAtRestricted = n.isAtRestricted,
            isCollectionSharing = n.isCollectionSharing,
            isLikeAndCollectNoticeAvailable = n.isLikeAndCollectNoticeAvailable,
            isFocusNoticeAvailable = n.isFocusNoticeAvailable,
            isCommentNoticeAvailable = n.isCommentNoticeAvailable,
            isAtNoticeAvailable = n.isAtNoticeAvailable,
            isPrivateMessageNoticeAvailable = n.isPrivateMessageNoticeAvailable
        ),
        accountRelationStatus = AccountRelationStatus(
            isFocus = n.isFocus != 0,
            isFocused = n.isFocused != 0,
            isBlacked = n.isBlacked != 0,
            isBanned = n.isBanned,
            isCanceled = n.isCanceled
        ),
        huanxinAccount = HuanxinAccount(
            huanxinUuid = n.huanxinUuid, huanxinUsername = n.huanxinUsername, huanxinPassword = n.huanxinPassword
        ),
        externalReference = ExternalReference(
            referenceLink = n.referenceLink,
            referenceTitle = n.referenceTitle,
            referenceContent = n.referenceContent,
            referenceImgUrl = n.referenceImgUrl
        ),
        ipInfo = IpInfo(ip = "", ipDescription = n.activeIpLocation)
    )
}
