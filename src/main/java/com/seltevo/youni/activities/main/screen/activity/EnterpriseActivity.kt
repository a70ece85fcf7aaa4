package com.seltevo.youni.activities.main.screen.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.common.item.YouniTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnterpriseActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // Content draws behind the system bars; the status and navigation bar padding below keeps it
    // clear of them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    super.onCreate(savedInstanceState)
    setContent {
      YouniTheme {
        Surface {
          val systemUiController = rememberSystemUiController()
          // Transparent bars with dark icons, so the theme surface shows through.
          systemUiController.setSystemBarsColor(Color.Transparent, true)
          val modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(
              start = true,
              end = true,
              bottom = true
            )
          // The callback lets the screen close this activity.
          EnterpriseScreen({ finish() }, modifier)
        }
      }
    }
  }
}
