/*
 * When invoked, this asks for the comment box to open for this activity with no target comment,
 * unless the activity is a preview.
 */
package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.common.Comment

class YouniActivityDetailCommentClick(
    private val youniActivity: YouniActivity,
    private val showCommentBoxUpdate: (Boolean, Any?, Comment?) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!youniActivity.isPreview) {
            showCommentBoxUpdate(true, youniActivity, null)
        }
    }

}
