package com.seltevo.youni.core.net.resp.model.content

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.ContentMediaType
import com.seltevo.youni.core.net.resp.model.convertToAcc
import com.seltevo.youni.core.net.resp.model.convertToAccountInfo
import com.seltevo.youni.core.net.resp.model.convertToAt
import com.seltevo.youni.core.net.resp.model.util.DateUtil

/**
 * Builds the domain Content from one network record. Integer flags become booleans by != 0, so any
 * nonzero value, not only 1, reads as true. A few fields take constants instead of values from n:
 * the positional 0L, an all-empty HuanxinAccount and an empty ip.
 */
fun convertToContent(n: NetworkContentModel): Content {
    // Like and favorite counts are worked out for both states from the server count. With
    // likeCount 10 and isLike true, likeCountIfLiked is 10 and likeCountIfUnliked is 9; with
    // isLike false they are 11 and 10. Favorites follow the same rule with collectCount and
    // isCollected.
    return Content(
        id = n.id,
        info = AccountInfo(
            account = Account(
                id = n.accId,
                type = AccountType.Unknown.getEnum(n.accType),
                relatedId = n.relatedId,
            ),
            name = n.authorName,
            certification = CertificationStatus.Unknown.getEnum(n.authorCert),
            headerImageUrl = n.authorLogo,
            college = College(id = n.collegeCode, name = n.collegeName),
            youniId = n.authorYouniCode,
            0L,
            huanxinAccount = HuanxinAccount("", "", ""),
        ),
        authorIsInternal = n.authorInternal != 0,
        authorIsFocus = n.authorFocus != 0,
        authorIsFocused = n.authorFocused != 0,
        authorIsBlocked = n.authorBlack != 0,
        authorIsBlacked = n.authorBlacked != 0,
        title = n.title,
        content = n.content,
        mentions = n.ats.map { it.convertToAt() },
        mediaType = ContentMediaType.Unknown.getEnum(n.mediaType),
        videoCoverUrl = n.videoCover,
        videoRatio = n.videoRatio,
        video = n.video,
        audios = n.audios,
        audiosMapping = n.audiosMapping,
        firstImgMeta = convertToImgMeta(n.firstImgMeta),
        firstImgFlowUrl = n.firstImgFlowUrl,
        firstImgThumbnailUrl = n.firstImgThumbnailUrl,
        photosUrl = n.pictures,
        imageCompressRatio = n.ratio,
        imageDisplayRatio = n.displayRatio,
        originRadio = n.originalRatio,
        publishInCollege = n.collegeValid != 0,
        allowCollegeInFormation = n.collegeSharing != 0,
        publishWithLbs = n.positionValid != 0,
        poi = n.positionDetail,
        location = n.positionDescription,
        longitude = n.longitude,
        latitude = n.latitude,
        tag = n.tagStatus,
        createdDate = DateUtil.convertStringToDate(n.createdAt),
        updatedDate = DateUtil.convertStringToDate(n.updatedAt),
        likeState = n.isLike,
        favoriteState = n.isCollected,
        forwardCount = n.forwardCount,
        likeCount = n.likeCount,
        likeCountIfLiked = if (n.isLike) n.likeCount else n.likeCount + 1,
        likeCountIfUnliked = if (n.isLike) n.likeCount - 1 else n.likeCount,
        favoriteCount = n.collectCount,
        favoriteCountIfCollected = if (n.isCollected) n.collectCount else n.collectCount + 1,
        favoriteCountIfUncollected = if (n.isCollected) n.collectCount - 1 else n.collectCount,
        commentCount = n.commentCount,
        labels = n.labels.map { it.convertToLabel() },
        collectedLabelsTitle = n.collectedLabels.map { it.convertToLabel() },
        likersList = n.likers.map { it.convertToAcc() },
        likersInfoList = n.likerAccountInfos.map { it.convertToAccountInfo() },
        likersLogoList = n.likerLogos,
        favoritersList = n.collectors.map { it.convertToAcc() },
        commentAvailable = n.isCommentAvailable,
        reference = ExternalReference(
            linkUrl = n.referenceLink,
            title = n.referenceTitle,
            content = n.referenceContent,
            logoUrl = n.referenceImgUrl,
        ),
        ipInfo = IpInfo(ip = "", place = n.publishIpDescription),
    )
}

/**
 * Copies width, height, type and length field for field; nothing is scaled, checked or defaulted
 * here.
 */
fun convertToImgMeta(networkContentFirstImgMetaModel: NetworkContentFirstImgMetaModel) = Content.ImgMeta(
    width = networkContentFirstImgMetaModel.width,
    height = networkContentFirstImgMetaModel.height,
    type = networkContentFirstImgMetaModel.type,
    length = networkContentFirstImgMetaModel.length
)
