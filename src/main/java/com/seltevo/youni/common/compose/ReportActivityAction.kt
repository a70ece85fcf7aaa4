/*
 * Opens the report screen for an activity by calling launchReportActivity with
 * EntityType.Activity. The activity goes in the fifth argument and the other optional arguments
 * are null.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import com.seltevo.youni.activities.setting.report.launchReportActivity
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.sys.EntityType

class ReportActivityAction(
    private val context: Context,
    private val activity: YouniActivity
) : () -> Unit {
    override fun invoke() {
        launchReportActivity(context, EntityType.Activity, null, null, activity, null, null)
    }
}

/**
 * Shorthand that builds a one-off action and runs it at once.
 */
internal fun reportActivity(context: Context, activity: YouniActivity) =
    ReportActivityAction(context, activity).invoke()
