package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.CommonSetting
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.account.OrgInfo
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo

/**
 * Maps the flat network record into OrgInfo. It has the same shape as convertToBusInfo, plus
 * department and college.
 */
fun NetworkOrgInfoModel.convertToOrgInfo(): OrgInfo {
    // belongCity is built from the college's city fields (collegeCityId, collegeCityName), not
    // from a separate city. A blank backUrl falls back to the same default background as BusInfo.
    // isFocus, isFocused and isBlacked are Ints where any non-zero value means true, while
    // isBanned and isCanceled are copied as given. ipInfo.data is always "". The Huanxin account
    // gets only its id, username and password.
    return OrgInfo(
        base = Account(
            accountId = accId,
            type = AccountType.Unknown.getEnum(accType),
            relatedId = relatedId
        ),
        name = orgName,
        department = department,
        college = College(
            id = collegeCode,
            name = collegeName,
        ),
        belongCity = City(
            id = collegeCityId,
            name = collegeCityName,
        ),
        introduction = description,
        classification = orgType,
        executorName = executorName,
        executorPhone = executorPhone,
        avatarUrl = logoUrl,
        avatarHdUrl = logoThumbnailUrl,
        backgroundImageUrl = backUrl.ifBlank { "https://static-resource.example/person_default_background.png" },
        email = email,
        nameId = youniCode,
        signature = signature,
        certificationStatus = CertificationStatus.Unknown.getEnum(certificationStatus),
        activeStatus = status,
        modifyStatus = modifyStatus,
        extraData = extraData,
        influenceInfo = AccountInfluenceInfo(
            focusCount = focus,
            focusedCount = focused,
            influenceCount = influence,
            forwardingCount = forwardCount
        ),
        commonSetting = CommonSetting(
            isCommentRestricted = isCommentRestricted,
            isAtRestricted = isAtRestricted,
            isCollectionSharing = isCollectionSharing,
            isLikeAndCollectNoticeAvailable = isLikeAndCollectNoticeAvailable,
            isFocusNoticeAvailable = isFocusNoticeAvailable,
            isCommentNoticeAvailable = isCommentNoticeAvailable,
            isAtNoticeAvailable = isAtNoticeAvailable,
            isPrivateMessageNoticeAvailable = isPrivateMessageNoticeAvailable
        ),
        accountRelationStatus = AccountRelationStatus(
            isFocus = isFocus != 0,
            isFocused = isFocused != 0,
            isBlacked = isBlacked != 0,
            isBanned = isBanned,
            isCanceled = isCanceled
        ),
        huanxinAccount = HuanxinAccount(
            id = huanxinUuid,
            username = huanxinUsername,
            password = huanxinPassword
        ),
        reference = ExternalReference(
            referenceLink = referenceLink,
            referenceTitle = referenceTitle,
            referenceContent = referenceContent,
            referenceImgUrl = referenceImgUrl
        ),
        ipInfo = IpInfo(data = "", location = activeIpLocation)
    )
}
