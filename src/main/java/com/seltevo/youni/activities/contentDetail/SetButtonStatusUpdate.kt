/*
 * Returns a setter that stores a button status callback in shared state, so other code can later
 * call whichever callback was last registered.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.compose.BottomMenuButtonType

fun setButtonStatusUpdate(buttonStatusUpdate: MutableState<(BottomMenuButtonType, Boolean) -> Unit>): ((BottomMenuButtonType, Boolean) -> Unit) -> Unit {
    return { str -> buttonStatusUpdate.value = str }
}
