/*
 * Closes the given detail activity by calling finish when invoked.
 */
package com.seltevo.youni.activities.activityDetail

internal class FinishActivityAction(private val activity: YouniActivityDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
