package com.seltevo.youni.activities.notice

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt can inject into this activity only because of this annotation.
 */
@AndroidEntryPoint
class NoticeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // The padding keeps the screen clear of the status and navigation bars, and
                    // onBack ends this activity.
                    NoticeScreen(modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(), onBack = { finish() })

                }

            }
        }
    }
}
