package com.seltevo.youni.activities.main.screen.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.common.item.YouniTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopularityActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars; the bar padding below then keeps it clear of
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {
                    val systemUiController = rememberSystemUiController()
                    // Transparent bars show the screen's own background, so dark icons keep them
                    // readable on light content.
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true,
                    )
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // Keyed on the activity so the same lambda is kept across recompositions.
                    val onBackAction = remember(this@PopularityActivity) { { finish() } }
                    PopularityScreen(onBackAction, modifier)
                }
            }
        }
    }
}
