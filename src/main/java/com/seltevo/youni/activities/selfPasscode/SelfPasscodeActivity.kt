package com.seltevo.youni.activities.selfPasscode

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.common.item.YouniTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelfPasscodeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This lets content draw behind the system bars, so the transparent navigation bar set
        // below shows the screen beneath it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    val systemUiController = rememberSystemUiController()
                    systemUiController.setNavigationBarColor(
                        color = Color.Transparent
                    )
                    // Closing the screen ends this activity.
                    SelfPasscodeScreen({ finish() })
                }
            }
        }
    }

}
