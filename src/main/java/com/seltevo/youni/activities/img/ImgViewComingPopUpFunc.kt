/*
 * Function object that, when called, switches the shared action pop-up state to Coming, so it can
 * be passed anywhere a no-argument callback is expected.
 */
package com.seltevo.youni.activities.img

import androidx.compose.runtime.MutableState
import com.seltevo.youni.activities.main.screen.InfluencePopState

/**
 * 将操作弹窗切换为 Coming 状态
 */
class ImgViewComingPopUpFunc(
    private val actionPopUpControl: MutableState<InfluencePopState>
) : () -> Unit {
    override operator fun invoke() {
        actionPopUpControl.value = InfluencePopState.Coming
    }
}
