/*
 * Opens the report screen for a content item, using EntityType.Content and passing the content as
 * the fourth argument.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import com.seltevo.youni.activities.setting.report.launchReportActivity
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.sys.EntityType

class ReportContentAction(
    private val context: Context,
    private val content: Content
) : () -> Unit {
    override fun invoke() {
        launchReportActivity(context, EntityType.Content, null, content, null, null, null)
    }
}

/**
 * Runs a fresh ReportContentAction immediately, for callers that keep no stored action.
 */
internal fun reportContent(context: Context, content: Content) = ReportContentAction(context, content).invoke()
