package com.seltevo.youni.common.compose

/**
 * Focus button variant: plain, for notice settings, or for friends.
 */
enum class FocusButtonType {
    Normal, // 普通的关注按钮
    Notice, // 设置提示的关注按钮
    Person // 设置朋友关注按钮
}
