/*
 * Saves a function that supplies the current YouniActivity into shared state, so other code can
 * get the activity by calling it.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.activity.YouniActivity

private class GetYouniActivityHandler(private val getYouniActivity: MutableState<() -> YouniActivity>) :
    (() -> YouniActivity) -> Unit {
    override fun invoke(it: () -> YouniActivity) {
        getYouniActivity.value = it
    }
}
