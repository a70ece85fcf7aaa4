package com.seltevo.youni.activities.setting.opinion

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * 意见调研
 */
@AndroidEntryPoint
class OpinionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置布局
        setContent {
            YouniTheme {
                Surface() {
                    // Sets the status bar to white while this content is composed.
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // The screen's callback calls finish(), so it closes this activity.
                    OpinionScreen({ finish() })

                }
            }
        }
    }
}
