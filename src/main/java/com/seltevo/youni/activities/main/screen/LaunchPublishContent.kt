/*
 * Click action that opens the publish content screen using the Context it was built with.
 */
package com.seltevo.youni.activities.main.screen

import android.content.Context
import com.seltevo.youni.activities.publish.launchPublishContentActivity

class LaunchPublishContent(
    private val context: Context,
) : () -> Unit {
    override fun invoke() = launchPublishContentActivity(context)
}
