package com.seltevo.youni.core.net.resp.model.activity

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.net.resp.model.convertToAccountInfo
import com.seltevo.youni.core.net.resp.model.util.DateUtil

/**
 * Maps the flat network activity to the domain model. ownerFocus and ownerBlack are integers read
 * as flags, so any nonzero value is true: 0 gives false, while 1 or 2 give true. The expected
 * times fill startTime and endTime; the actual start, end and cancel times stay in separate
 * fields. ipInfo.ip is always empty here, and only the description is carried over. reference is
 * always a non-null object, even when all four reference fields are empty. latestAttenders keeps
 * the order of attenders.
 */
fun convertToYouniActivity(n: NetworkYouniActivityModel): YouniActivity =
    YouniActivity(
        id = n.id,
        sponsor = Account(
            accId = n.accId,
            accType = AccountType.Unknown.getEnum(n.accType),
            relatedId = n.relatedId
        ),
        activityName = n.activityName,
        activityType = YouniActivityType.Unknown.getEnum(n.activityType),
        personLimitCount = n.participantLimit,
        cover = n.cover,
        coverFlowUrl = n.coverFlowUrl,
        coverThumbnailUrl = n.coverThumbnailUrl,
        photos = n.photos,
        startTime = DateUtil.convertStringToDate(n.expectedStartTime),
        endTime = DateUtil.convertStringToDate(n.expectedEndTime),
        city = City(n.cityId, n.cityName),
        college = College(n.collegeCode, n.collegeName),
        location = n.location,
        locationDetail = n.locationDetail,
        longitude = n.longitude,
        latitude = n.latitude,
        category = n.category,
        description = n.description,
        ratio = n.ratio,
        actualParticipant = n.actualParticipant,
        actualStartTime = DateUtil.convertStringToDate(n.actualStartTime),
        actualEndTime = DateUtil.convertStringToDate(n.actualEndTime),
        actualCancelTime = DateUtil.convertStringToDate(n.actualCancelTime),
        processStatus = YouniActivityProcessStatus.Unknown.getEnum(n.processStatus),
        status = n.activityStatus,
        extraData = n.extraData,
        createdAt = DateUtil.convertStringToDate(n.createdAt),
        updatedAt = DateUtil.convertStringToDate(n.updatedAt),
        sponsorName = n.ownerName,
        sponsorLogo = n.ownerLogo,
        sponsorFocus = n.ownerFocus != 0,
        sponsorInBlacklist = n.ownerBlack != 0,
        sponsorHuanxinUsername = n.ownerHuanxinUsername,
        attendCount = n.attendCount,
        collectCount = n.collectCount,
        focusCount = n.focusCount,
        isAttend = n.isAttend,
        isCollected = n.isCollected,
        isFocus = n.isFocus,
        latestAttenders = n.attenders.map { item -> convertToAccountInfo(item) },
        reference = ExternalReference(
            link = n.referenceLink,
            title = n.referenceTitle,
            content = n.referenceContent,
            imgUrl = n.referenceImgUrl
        ),
        ipInfo = IpInfo(
            ip = "",
            ipDescription = n.publishIpDescription
        )
    )
