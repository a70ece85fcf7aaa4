/*
 * Suspends for 500 ms, then marks the shared focus flag as over.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun markFocusFetchOver(focusFetchOver: MutableState<Boolean>){
    delay(500)
    focusFetchOver.value = true
}
