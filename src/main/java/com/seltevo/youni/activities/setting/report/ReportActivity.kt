package com.seltevo.youni.activities.setting.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation to inject into this activity.
 */
@AndroidEntryPoint
class ReportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // The close callback is remembered per activity so recomposition passes the
                    // same lambda instance and ReportScreen isn't recomposed only because the
                    // callback changed.
                    ReportScreen(
                        remember(this@ReportActivity) { { finish() } }
                    )
                }
            }
        }
    }
}
