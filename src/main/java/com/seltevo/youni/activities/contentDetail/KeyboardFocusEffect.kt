/*
 * Suspend effect driven by keyboard visibility: it launches markFocusFetchOver while focus
 * fetching is not yet over, and once it is over, hides the comment box whenever the keyboard is
 * down.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun KeyboardFocusEffect(scope: CoroutineScope, keyboardState: State<Boolean>,
                                focusFetchOver: MutableState<Boolean>, showCommentBox: MutableState<Boolean>) {
    if (!focusFetchOver.value) scope.launch { markFocusFetchOver(focusFetchOver) }
    // 焦点获取完成后，键盘收起时隐藏评论框
    if (focusFetchOver.value && !keyboardState.value) showCommentBox.value = false
}
