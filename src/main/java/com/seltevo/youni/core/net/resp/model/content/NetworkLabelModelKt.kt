/*
 * Maps network label models to core Label and LabelStatics objects, published to Java as
 * NetworkLabelModelKt. Fields copy straight across except where types differ.
 */
@file:JvmName("NetworkLabelModelKt")

package com.seltevo.youni.core.net.resp.model.content

import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.content.LabelStatics
import com.seltevo.youni.core.net.resp.model.util.DateUtil

fun NetworkLabelModel.convertToLabel(): Label {
    // Only createdAt is transformed here, passed through DateUtil.convertStringToDate.
    return Label(
        id = id,
        labelName = labelName,
        createdAt = DateUtil.convertStringToDate(createdAt)
    )
}

fun NetworkLabelStaticsModel.convertToLabelStatics(): LabelStatics {
    // isCollect is numeric; any nonzero value such as 1 or 2 becomes true, and 0 becomes false.
    return LabelStatics(
        id = id,
        labelId = labelId,
        labelName = labelName,
        contentCount = contentCount,
        authorCount = authorCount,
        commentCount = commentCount,
        contentLikeCount = contentLikeCount,
        contentCollectCount = contentCollectCount,
        collectCount = collectCount,
        queryCount = queryCount,
        accessCount = accessCount,
        score = score,
        isCollect = isCollect != 0,
        recentCollectLogos = recentCollectLogos
    )
}
