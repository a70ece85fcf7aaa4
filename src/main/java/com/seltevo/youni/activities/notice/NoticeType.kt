/*
 * Five notice kinds; each selects NoticeScreen's title, header and list.
 */
package com.seltevo.youni.activities.notice

enum class NoticeType {
    Activity, LikeAndCollect, NewFocus, CommentAt,PasscodeVerify
}
