/*
 * Models one comment with its loaded replies and checks it against the signed-in account from
 * AccountUtil. The explicit equals and hashCode cover all fourteen properties, including the
 * mutable id and secondLevelComments, so changing either one changes the comment's equality and
 * hash.
 */
package com.seltevo.youni.core.model.common

import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.base.At
import java.util.Date

data class Comment(
    var id: Int,
    val entityId: Int,
    val commentAuthor: AccountInfo,
    val ats: List<At>,
    val replyCommentId: Int,
    val parentCommentId: Int,
    val comment: String,
    val isLike: Boolean,
    val totalLike: Int,
    var secondLevelComments: List<Comment>,
    val createdAt: Date,
    val publishIp: String,
    val publishIpDescription: String,
    val secondLevelCommentCount: Int
) {
    /**
     * True when the signed-in account either wrote this comment or owns the entity it was posted
     * on (entityAccount). Both checks use Account equality.
     */
    fun getHandleAvailable(entityAccount: Account): Boolean {
        val selfAccount = AccountUtil.getSelfAccount()
        if (commentAuthor.account == selfAccount) {
            return true
        }
        if (entityAccount == selfAccount) {
            return true
        }
        return false
    }

    fun isSelfComment(): Boolean {
        return commentAuthor.account == AccountUtil.getSelfAccount()
    }

    /**
     * Counts the loaded replies plus this comment itself, for example 3 loaded replies give 4. It
     * uses the list size, not secondLevelCommentCount.
     */
    fun getCount() : Int {
        return secondLevelComments.size+1
    }

    /**
     * Compares every property in declaration order. The replies are compared by list equality, so
     * nested comments are compared with this same method.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Comment

        if (id != other.id) return false
        if (entityId != other.entityId) return false
        if (commentAuthor != other.commentAuthor) return false
        if (ats != other.ats) return false
        if (replyCommentId != other.replyCommentId) return false
        if (parentCommentId != other.parentCommentId) return false
        if (comment != other.comment) return false
        if (isLike != other.isLike) return false
        if (totalLike != other.totalLike) return false
        if (secondLevelComments != other.secondLevelComments) return false
        if (createdAt != other.createdAt) return false
        if (publishIp != other.publishIp) return false
        if (publishIpDescription != other.publishIpDescription) return false
        return secondLevelCommentCount == other.secondLevelCommentCount
    }

    /**
     * Folds the same fields as equals with a 31 multiplier, so equal comments always hash equally.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + entityId
        result = 31 * result + commentAuthor.hashCode()
        result = 31 * result + ats.hashCode()
        result = 31 * result + replyCommentId
        result = 31 * result + parentCommentId
        result = 31 * result + comment.hashCode()
        result = 31 * result + isLike.hashCode()
        result = 31 * result + totalLike
        result = 31 * result + secondLevelComments.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + publishIp.hashCode()
        result = 31 * result + publishIpDescription.hashCode()
        result = 31 * result + secondLevelCommentCount
        return result
    }
}
