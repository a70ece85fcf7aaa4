/*
 * Singleton BottomMenuType callback whose invoke ignores the menu type and does nothing.
 */
package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.common.compose.BottomMenuType

object YouniActivityDetailMenuClick2 : (BottomMenuType) -> Unit {
    override fun invoke(menuType: BottomMenuType) {

    }

}
