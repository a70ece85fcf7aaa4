/*
 * Shows the pass consume info screen inside the app theme and sets a white status bar with dark
 * icons before the screen content. The activity closes when the screen calls its finish callback.
 */
package com.seltevo.youni.activities.passConsumeInfo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PassConsumeInfoActivity : Hilt_PassConsumeInfoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(
                        lightIcon = false,
                        color = Color.White
                    )
                    // Passing finish() as a callback lets the screen close this activity without
                    // holding a reference to it.
                    PassConsumeInfoScreen(
                        onFinish = { finish() }
                    )
                }
            }
        }
    }
}
