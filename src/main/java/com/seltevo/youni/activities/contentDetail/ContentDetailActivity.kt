/*
 * Hosts the content detail screen as Compose content inside a Hilt-injected activity.
 */
package com.seltevo.youni.activities.contentDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContentDetailActivity : Hilt_ContentDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draws edge to edge, so the composed content must handle system bar insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            ContentDetailTheme {
                // The call with this activity returns a composable, which is then invoked.
                ContentDetailInsetsContent(this)()
            }
        }
    }
}
