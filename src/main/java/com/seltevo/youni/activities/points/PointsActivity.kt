/*
 * Shows the points screen in a Hilt-enabled activity: onCreate applies the status bar call first,
 * then wraps PointsScreen in the app theme and a Surface. The screen's back action calls finish()
 * and closes this activity.
 */
package com.seltevo.youni.activities.points

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PointsActivity : Hilt_PointsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    PointsScreen(onFinish = {
                        finish()
                    })
                }
            }
        }
    }
}
