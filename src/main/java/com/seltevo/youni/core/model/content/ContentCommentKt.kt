/*
 * Converts a ContentComment into the common Comment model, calling itself on each second-level
 * comment so the nested tree is converted as well.
 */
@file:JvmName("ContentCommentKt")

package com.seltevo.youni.core.model.content

import com.seltevo.youni.core.model.common.Comment

fun convertToCommonComment(c: ContentComment): Comment {
    // Arguments are positional, so their order must follow Comment's parameters; the last one
    // counts direct replies only, e.g. 3 second-level comments give 3.
    return Comment(
        c.id,
        c.contentId,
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
}
