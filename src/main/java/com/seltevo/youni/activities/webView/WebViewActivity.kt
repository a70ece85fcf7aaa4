package com.seltevo.youni.activities.webView

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {
                    // Sets a white status bar with useDarkTheme off to match the page.
                    StatsBarUtil().StatsBarColor(
                        useDarkTheme = false,
                        color = Color(0xFFFFFFFF)
                    )

                    // Both extras are required; !! throws if the launching intent omits either.
                    val url = intent.getStringExtra("KEY_WEB_URL")!!
                    val title = intent.getStringExtra("KEY_WEB_BAR_TITLE")!!
                    WebViewScreen(
                        url = url,
                        onBack = { finish() },
                        title = title
                    )
                }
            }
        }
    }
}
