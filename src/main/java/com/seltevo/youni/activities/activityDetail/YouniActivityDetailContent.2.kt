package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

class YouniActivityDetailContent(private val activity: YouniActivityDetailActivity) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Provides window insets to the screen below, which cannot read them otherwise.
        ProvideWindowInsets {
            YouniActivityDetailScreen(activity)
        }
    }
}
