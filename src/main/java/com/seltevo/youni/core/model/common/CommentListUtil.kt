/*
 * Edits a two-level comment tree, where top-level comments hold their replies in
 * secondLevelComments. Each edit builds and returns a new list. Any comment whose reply list
 * changes is copied first, so the Comment objects in the input keep their reply lists. No function
 * touches secondLevelCommentCount or totalLike.
 */
package com.seltevo.youni.core.model.common

import android.util.Log

object CommentListUtil {
    /**
     * A parentCommentId of 0 puts the new comment first in the list. Any other value appends it to
     * the replies of every top-level comment with that id. If no id matches, the new comment is
     * dropped.
     */
    fun replyComment(list: List<Comment>, newComment: Comment): List<Comment> {
        if (newComment.parentCommentId == 0) {
            /* a top level comment */
            return listOf(newComment) + list
        }

        var newList = emptyList<Comment>()
        list.forEach { comment ->
            if (comment.id == newComment.parentCommentId) {
                // add level 2 comment
                val newParentComment = comment.copy()
                val secondLevelComments = newParentComment.secondLevelComments.map { it }

                newParentComment.secondLevelComments = secondLevelComments+ listOf(newComment)
                Log.d("CommentListUtil", "second level comment added: $newParentComment")
                newList = newList + listOf(newParentComment)
            } else {
                newList = newList + listOf(comment)
            }
        }

        return newList
    }

    /**
     * Drops a top-level match together with all its replies. It also drops any reply whose id
     * matches or which directly replies to that id. For example, deleting 5 removes reply 6
     * (replyCommentId 5) but keeps reply 7 that answers 6. Every surviving comment and reply is a
     * fresh copy.
     */
    fun deleteComment(list: List<Comment>, deleteCommentId: Int): List<Comment> {
        var newList = emptyList<Comment>()
        list.forEach { comment ->
            if (comment.id == deleteCommentId) {
                // remove comment
                return@forEach
            } else {
                val newComment = comment.copy()
                newComment.secondLevelComments = emptyList()

                comment.secondLevelComments.forEach secondLevel@{ secondLevelComment ->
                    val copyComment = secondLevelComment.copy()
                    if (copyComment.id == deleteCommentId || copyComment.replyCommentId == deleteCommentId) {
                        return@secondLevel
                    } else {
                        newComment.secondLevelComments = newComment.secondLevelComments + listOf(copyComment)
                    }
                }

                newList = newList + listOf(newComment)
            }
        }
        return newList
    }

    /**
     * Searches each parent and then its replies, and returns the stored instance itself, not a
     * copy. Returns null when nothing matches.
     */
    fun findCommentById(list: List<Comment>, targetId: Int): Comment? {
        list.forEach { comment ->
            // check if is the target
            if (comment.id == targetId) {
                return comment
            }

            // check second level
            comment.secondLevelComments.forEach { secondLevelComment ->
                if (secondLevelComment.id == targetId) {
                    return secondLevelComment
                }
            }
        }

        return null
    }

    fun updateComment(list: List<Comment>, updatedComment: Comment): List<Comment> {
        val newList = ArrayList<Comment>()

        list.forEach { comment ->
            if (comment.id == updatedComment.id) {
                // A top-level match is replaced wholesale, so its replies become whatever
                // updatedComment carries.
                newList.addAll(listOf(updatedComment.copy()))
            } else {
                val newComment = comment.copy()
                val newSecondLevelList = ArrayList<Comment>()
                newComment.secondLevelComments.forEach { secondLevelComment ->
                    newSecondLevelList.addAll(
                        if (secondLevelComment.id == updatedComment.id) {
                            listOf(updatedComment.copy())
                        } else {
                            listOf(secondLevelComment.copy())
                        }
                    )
                }

                newComment.secondLevelComments = newSecondLevelList
                newList.addAll(listOf(newComment))
            }
        }

        return newList
    }
}
