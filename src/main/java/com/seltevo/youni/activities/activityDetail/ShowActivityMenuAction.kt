/*
 * Opens the bottom menu popup through the supplied callback, always passing the Activity menu
 * type.
 */
package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.common.compose.BottomMenuType

class ShowActivityMenuAction(
    private val showBottomMenuPopUp: ((BottomMenuType) -> Unit)
) {
    operator fun invoke(){
        showBottomMenuPopUp.invoke(BottomMenuType.Activity)
    }
}
