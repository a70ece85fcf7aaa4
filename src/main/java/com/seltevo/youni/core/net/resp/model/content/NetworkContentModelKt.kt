/*
 * Turns one decoded content response into the domain Content, including a nested AccountInfo for
 * the author. Integer flags become booleans, integer codes become enums through getEnum on each
 * enum's Unknown entry, and date strings are parsed by DateUtil. Lists of ats, labels, likers and
 * collectors are converted item by item with helper converters, and the first image metadata goes
 * through convertToImgMeta. Author and IP fields that the response model does not carry are filled
 * with fixed literal values.
 */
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
 * Each Int flag counts as true for any nonzero value, so authorFocus 2 gives true and 0 gives
 * false. The like and collect totals are precomputed for both states so a toggle needs no
 * arithmetic later. For example, with isLike false and likeCount 10, likedCount is 11 and
 * cancelLikedCount stays 10. With isLike true and likeCount 10, likedCount stays 10 and
 * cancelLikedCount is 9. The collect counts follow the same rule, using isCollected and
 * collectCount.
 */
fun convertToContent(n: NetworkContentModel): Content {
    // The external reference and IP description are grouped into their own value objects. The IP
    // itself is always set to an empty string, because only publishIpDescription is read from the
    // response.
    return Content(
        id = n.id,
        author = AccountInfo(
            account = Account(
                accId = n.accId,
                accType = AccountType.Unknown.getEnum(n.accType),
                relatedId = n.relatedId,
            ),
            name = n.authorName,
            certification = CertificationStatus.Unknown.getEnum(n.authorCert),
            logoUrl = n.authorLogo,
            college = College(collegeCode = n.collegeCode, collegeName = n.collegeName),
            youniCode = n.authorYouniCode,
            0L,
            huanxinAccount = HuanxinAccount("", "", ""),
        ),
        authorInternal = n.authorInternal != 0,
        authorFocus = n.authorFocus != 0,
        authorFocused = n.authorFocused != 0,
        authorBlack = n.authorBlack != 0,
        authorBlacked = n.authorBlacked != 0,
        title = n.title,
        content = n.content,
        ats = n.ats.map { convertToAt(it) },
        mediaType = ContentMediaType.Unknown.getEnum(n.mediaType),
        videoCover = n.videoCover,
        videoRatio = n.videoRatio,
        video = n.video,
        audios = n.audios,
        audiosMapping = n.audiosMapping,
        firstImgMeta = convertToImgMeta(n.firstImgMeta),
        firstImgFlowUrl = n.firstImgFlowUrl,
        firstImgThumbnailUrl = n.firstImgThumbnailUrl,
        pictures = n.pictures,
        ratio = n.ratio,
        displayRatio = n.displayRatio,
        originalRatio = n.originalRatio,
        collegeValid = n.collegeValid != 0,
        collegeSharing = n.collegeSharing != 0,
        positionValid = n.positionValid != 0,
        positionDetail = n.positionDetail,
        positionDescription = n.positionDescription,
        longitude = n.longitude,
        latitude = n.latitude,
        tagStatus = n.tagStatus,
        createdAt = DateUtil.convertStringToDate(n.createdAt),
        updatedAt = DateUtil.convertStringToDate(n.updatedAt),
        isLike = n.isLike,
        isCollected = n.isCollected,
        forwardCount = n.forwardCount,
        likeCount = n.likeCount,
        likedCount = if (n.isLike) n.likeCount else n.likeCount + 1,
        cancelLikedCount = if (n.isLike) n.likeCount - 1 else n.likeCount,
        collectCount = n.collectCount,
        collectedCount = if (n.isCollected) n.collectCount else n.collectCount + 1,
        cancelCollectedCount = if (n.isCollected) n.collectCount - 1 else n.collectCount,
        commentCount = n.commentCount,
        labels = n.labels.map { it.convertToLabel() },
        collectedLabels = n.collectedLabels.map { it.convertToLabel() },
        likers = n.likers.map { convertToAcc(it) },
        likerAccountInfos = n.likerAccountInfos.map { convertToAccountInfo(it) },
        likerLogos = n.likerLogos,
        collectors = n.collectors.map { convertToAcc(it) },
        isCommentAvailable = n.isCommentAvailable,
        externalReference = ExternalReference(
            referenceLink = n.referenceLink,
            referenceTitle = n.referenceTitle,
            referenceContent = n.referenceContent,
            referenceImgUrl = n.referenceImgUrl,
        ),
        ipInfo = IpInfo(ip = "", ipDescription = n.publishIpDescription),
    )
}

/**
 * Copies width, height, type and length one to one into Content.ImgMeta, with no checks or
 * defaults.
 */
fun convertToImgMeta(networkContentFirstImgMetaModel: NetworkContentFirstImgMetaModel) = Content.ImgMeta(
    width = networkContentFirstImgMetaModel.width,
    height = networkContentFirstImgMetaModel.height,
    type = networkContentFirstImgMetaModel.type,
    length = networkContentFirstImgMetaModel.length
)
