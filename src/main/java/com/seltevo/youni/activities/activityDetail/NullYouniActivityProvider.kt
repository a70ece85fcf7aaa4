/*
 * Provider that always returns null, so its callers must handle the absent-activity case.
 */
package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.core.model.activity.YouniActivity

object NullYouniActivityProvider : () -> YouniActivity? {
    override fun invoke(): YouniActivity? {
        // Default provider: no activity available
        return null
    }
}
