/*
 * Parcelable record of one comment on a content item, with its author, like state, reply and
 * parent ids, and nested second-level comments of the same type.
 */
package com.seltevo.youni.core.model.content

import android.os.Parcelable
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.At
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the parceling code from these constructor properties.
 */
@Parcelize
data class ContentComment(
    val id: Int,
    val commentAuthor: AccountInfo,
    val contentId: Int,
    val ats: List<At>,
    val replyCommentId: Int,
    val parentCommentId: Int,
    val comment: String,
    val isLike: Boolean,
    val totalLike: Int,
    val secondLevelComments: List<ContentComment>,
    val createdAt: Date,
    val publishIp: String,
    val publishIpDescription: String
) : Parcelable
