/*
 * One new-follower notice: its id, time, read flag and the following account, plus three fields
 * that can change in place.
 */
package com.seltevo.youni.core.model.notice

import com.seltevo.youni.core.model.account.AccountInfo
import java.util.Date

data class NewFocusNotice(
    val id: Int,
    val createdAt: Date,
    val isRead: Boolean,
    // 新关注我的用户信息
    val triggerAccountInfo: AccountInfo,
    var isFocus: Boolean = false,
    var isFocused: Boolean = false,
    var focused: Int = 0,
)
