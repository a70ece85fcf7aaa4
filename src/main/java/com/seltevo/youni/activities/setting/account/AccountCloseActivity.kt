package com.seltevo.youni.activities.setting.account

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt can inject dependencies into this activity and the Compose content it hosts.
 */
@AndroidEntryPoint
class AccountCloseActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme() {
                Surface {
                    StatsBarUtil().StatsBarColor(lightIcon = false, color = Color.White)
                    // The screen's back action finishes this activity.
                    AccountCloseScreen(onBack = { finish() })
                }
            }
        }
    }
}
