/*
 * Maps an activity comment into the shared Comment model, converting its replies recursively and
 * passing the direct reply count as the last argument.
 */
@file:JvmName("YouniActivityCommentKt")

package com.seltevo.youni.core.model.activity

import com.seltevo.youni.core.model.common.Comment

fun convertToCommonComment(c: YouniActivityComment): Comment = Comment(
    c.id,
    c.activityId,
    c.commentAuthor,
    c.ats,
    c.replyCommentId,
    c.parentCommentId,
    c.comment,
    c.isLike,
    c.totalLike,
    c.secondLevelComments.map { convertToCommonComment(it) },
    c.createdAt,
    c.publishIp,
    c.publishIpDescription,
    c.secondLevelComments.size
)
