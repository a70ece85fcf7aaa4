/*
 * Each call refetches both the activity and its comments through the view model.
 */
package com.seltevo.youni.activities.activityDetail

class ReloadActivityAction(
    private val viewModel: YouniActivityDetailViewModel
) {
    operator fun invoke() {
        viewModel.getYouniActivityAndCommentData()
    }
}
