/*
 * Menu action that calls showBottomMenuPopUp with BottomMenuType.Content to request the content's
 * bottom menu.
 */
package com.seltevo.youni.activities.contentDetail

import com.seltevo.youni.common.compose.BottomMenuType

/**
 * 显示内容的菜单
 */
class ShowContentMenuAction(private val showBottomMenuPopUp: (BottomMenuType) -> Unit) : () -> Unit {
    override fun invoke() {
        showBottomMenuPopUp(BottomMenuType.Content)
    }

}
