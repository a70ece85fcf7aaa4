/*
 * Invoked as a no-argument handler, this builds an attended copy of the activity and passes it to
 * updateYouniActivity.
 */
package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.activity.YouniActivity

class YouniActivityDetailAttendUpdate(
    private val youniActivity: YouniActivity,
    private val updateYouniActivity: (YouniActivity) -> Unit
) : () -> Unit {
    override fun invoke() {
        val newYouniActivity = youniActivity.copy()
        newYouniActivity.isAttend = true
        newYouniActivity.attendCount += 1
        // Appends the self account info after the existing attenders, and attendCount 3 becomes 4.
        newYouniActivity.attenders = youniActivity.attenders + listOf(AccountUtil.selfAccountInfo)
        updateYouniActivity(newYouniActivity)
    }

}
