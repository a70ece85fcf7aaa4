package com.seltevo.youni.common.compose

/**
 * What a focus button does: follow, unfollow, block or unblock.
 */
enum class FocusButtonTargetAction {
    Focus, // 关注
    CancelFocus, // 取消关注
    Black, // 拉黑
    CancelBlack // 取消拉黑
}
