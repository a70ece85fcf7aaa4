/*
 * Shows FocusRecommendScreen in a themed Compose surface, sets a white status bar through
 * StatsBarUtil, and pads the content for the system bars. The screen gets a callback that closes
 * this activity.
 */
package com.seltevo.youni.activities.focusRecommend

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FocusRecommendActivity : Hilt_FocusRecommendActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    val systemBarColor = Color.White
                    //状态栏
                    StatsBarUtil().StatsBarColor(
                        lightIcon = false,
                        color = systemBarColor,
                    )
                    // The content is padded by both status-bar and navigation-bar insets, so it
                    // sits clear of the system bars.
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // remember keyed on this keeps the same lambda across recompositions, so
                    // FocusRecommendScreen gets a stable onFinish. Calling it only finishes the
                    // activity.
                    val restart: () -> Unit = remember(this) {
                        {
                            finish()
                        }
                    }
                    FocusRecommendScreen(onFinish = restart, modifier = modifier)
                }
            }
        }
    }
}
