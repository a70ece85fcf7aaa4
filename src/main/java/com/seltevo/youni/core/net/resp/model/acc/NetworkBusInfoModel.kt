package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.BusInfo
import com.seltevo.youni.core.model.account.CommonSetting
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo

/**
 * Maps the flat network record into the nested BusInfo, grouping related fields into sub-objects.
 */
fun NetworkBusInfoModel.convertToBusInfo(): BusInfo {
    // A blank backUrl, empty or only whitespace, becomes the shared default background. Relation
    // flags arrive as Int and become true for any non-zero value, so 1 and -1 are both true;
    // isBanned and isCanceled pass through unchanged. ipInfo.data is always "", and only the
    // location is carried. No push app id is passed to HuanxinAccount here, unlike in
    // convertToHuanxinAccount.
    return BusInfo(
        base = Account(
            accountId = accId,
            type = AccountType.Unknown.getEnum(accType),
            relatedId = relatedId
        ),
        name = busName,
        introduction = description,
        classification = busType,
        executorName = executorName,
        executorPhone = executorPhone,
        avatarUrl = logoUrl,
        avatarHdUrl = logoThumbnailUrl,
        backgroundImageUrl = backUrl.ifBlank { "https://static-resource.example/person_default_background.png" },
        city = City(id = cityId, name = cityName),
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
