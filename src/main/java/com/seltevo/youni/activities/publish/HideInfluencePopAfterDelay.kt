/*
 * Hides the influence popup half a second after being called; if the coroutine is cancelled during
 * the delay, the hide is skipped.
 */
package com.seltevo.youni.activities.publish

import com.seltevo.youni.activities.main.screen.InfluencePopState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.hideInfluencePopAfterDelay(
    popUpControlUpdate: (InfluencePopState) -> Unit
) {
    delay(500)
    popUpControlUpdate(InfluencePopState.Hidden)
}
