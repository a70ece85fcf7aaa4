/*
 * Maps the network slide model to the core YouniActivitySlide, copying every field unchanged
 * except the numeric slide type and the updatedAt string, which are converted.
 */
@file:JvmName("NetworkYouniActivitySlideModelKt")

package com.seltevo.youni.core.net.resp.model.activity

import com.seltevo.youni.core.model.activity.YouniActivitySlide
import com.seltevo.youni.core.model.activity.YouniActivitySlideType
import com.seltevo.youni.core.net.resp.model.util.DateUtil

fun convertToYouniActivitySlide(n: NetworkYouniActivitySlideModel): YouniActivitySlide {
    // The Int type code is resolved through the Unknown constant's getEnum, and the timestamp
    // string through DateUtil.convertStringToDate.
    return YouniActivitySlide(
        id = n.id,
        slideType = YouniActivitySlideType.Unknown.getEnum(n.slideType),
        collegeCode = n.collegeCode,
        cityId = n.cityId,
        recommendIndex = n.recommendIndex,
        score = n.score,
        cover = n.cover,
        activityId = n.activityId,
        orgId = n.orgId,
        busId = n.busId,
        externalLink = n.externalLink,
        updatedAt = DateUtil.convertStringToDate(n.updatedAt)
    )
}
