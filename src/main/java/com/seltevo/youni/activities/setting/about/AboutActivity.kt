package com.seltevo.youni.activities.setting.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface(){
                    StatsBarUtil().StatsBarColor(
                        isColorLight = false,
                        color = Color.White
                    )
                    // The close callback is remembered per activity, so AboutScreen gets the same
                    // lambda instance across recompositions instead of a new argument each time it
                    // recomposes.
                    AboutScreen(remember(this@AboutActivity) {
                        { finish() }
                    })
                }
            }
        }
    }
}
