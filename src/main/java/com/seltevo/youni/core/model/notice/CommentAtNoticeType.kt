/*
 * Comment, reply and mention notice kinds, with a mapping from integer codes.
 */
package com.seltevo.youni.core.model.notice

enum class CommentAtNoticeType {
    // 评论通知
    CommentMyContent,
    CommentMyActivity,
    // 回复通知
    ReplyMyContentComment,
    ReplyMyOrgActivityComment,
    ReplyMyBusActivityComment,
    // At 通知
    AtMeInContent,
    AtMeInContentComment,
    AtMeInOrgActivityComment,
    AtMeInBusActivityComment,
    // 未知
    Unknown;

    /**
     * Codes 1 to 9 follow declaration order, while 0, negatives and anything above 9 give Unknown;
     * this is a member, so it is called on any constant and ignores that receiver.
     */
    fun getEnum(type: Int) = when(type) {
        1 -> CommentMyContent
        2 -> CommentMyActivity
        3 -> ReplyMyContentComment
        4 -> ReplyMyOrgActivityComment
        5 -> ReplyMyBusActivityComment
        6 -> AtMeInContent
        7 -> AtMeInContentComment
        8 -> AtMeInOrgActivityComment
        9 -> AtMeInBusActivityComment
        else -> Unknown
    }

}
