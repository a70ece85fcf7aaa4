package com.seltevo.youni.activities.publish

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.common.item.YouniTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PublishActivityActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is laid out behind the status and navigation bars, which is why the bars below
        // are made transparent with dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {

                    rememberSystemUiController().setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )

                    PublishActivityScreen(remember(this) {
                        { activityId: Int ->
                            val intent = Intent()
                            // The caller reads the new id under this key; setResult must run
                            // before finish so the result is delivered.
                            intent.putExtra("KEY_NEW_ACTIVITY_ID", activityId)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    })
                }
            }
        }
    }
}
