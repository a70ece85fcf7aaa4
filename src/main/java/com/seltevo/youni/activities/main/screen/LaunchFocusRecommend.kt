/*
 * Click action that opens the focus recommend screen using the Context it was built with.
 */
package com.seltevo.youni.activities.main.screen

import android.content.Context
import com.seltevo.youni.activities.focusRecommend.launchFocusRecommendActivity

class LaunchFocusRecommend(
    private val context: Context,
) : () -> Unit {
    override fun invoke() = launchFocusRecommendActivity(context)
}
