/*
 * Hides the comment box while the keyboard is down, but only after a 500 ms grace period marked by
 * a shared flag.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FocusFetchOverEffect(
    private val coroutineScope: CoroutineScope,
    private val keyboardState: State<Boolean>,
    private val focusFetchOver: MutableState<Boolean>,
    private val showCommentBox: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        if (!focusFetchOver.value) {
            // Each call made before the flag turns true launches one more delayed coroutine, and
            // each of them only sets the flag to true.
            coroutineScope.launch {
                delay(500)
                focusFetchOver.value = true
            }
        }
        // During the grace period this check is skipped, so a later call must apply it.
        if (focusFetchOver.value && !keyboardState.value) {
            showCommentBox.value = false
        }
    }
}
