/*
 * Hosts PassInfoScreen inside YouniTheme and a Surface, making a StatsBarUtil call first. Hilt
 * injection comes through the generated Hilt_PassInfoActivity base class.
 */
package com.seltevo.youni.activities.passInfo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PassInfoActivity : Hilt_PassInfoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // The lambda calls finish(), so the screen can close this activity by invoking
                    // it.
                    PassInfoScreen({ finish() })
                }
            }
        }
    }

}
