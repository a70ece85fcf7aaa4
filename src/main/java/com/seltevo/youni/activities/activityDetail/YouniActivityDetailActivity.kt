package com.seltevo.youni.activities.activityDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class YouniActivityDetailActivity : Hilt_YouniActivityDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the content draw behind the system bars, so the composables have to handle insets
        // themselves. This runs before super.onCreate and setContent.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniActivityDetailTheme {
                YouniActivityDetailContent(
                    this
                )
            }
        }
    }
}
