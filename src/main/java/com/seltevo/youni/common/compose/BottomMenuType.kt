/*
 * This selects which kind of target a bottom menu is built for.
 */
package com.seltevo.youni.common.compose

enum class BottomMenuType {
    Person,            // 目标为人
    Content,           // 目标为帖子
    FocusContentCard,
    Activity,          // 目标为活动
    ContentOnlyForward
}
