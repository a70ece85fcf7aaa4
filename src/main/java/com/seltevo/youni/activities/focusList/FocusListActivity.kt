/*
 * Shows the focus list Compose screen in a Hilt entry-point activity. It wraps the screen in the
 * app theme and a Surface, and sets the status bar through StatsBarUtil. It pads the screen clear
 * of the status and navigation bars, and closes the activity through the screen's onFinish
 * callback.
 */
package com.seltevo.youni.activities.focusList

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FocusListActivity : Hilt_FocusListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)

                    // The screen cannot close itself, so this activity passes finish() as
                    // onFinish, and the screen ends the activity by calling it.
                    FocusListScreen(
                        onFinish = {
                            finish()
                        },
                        modifier = Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding()
                    )

                }
            }
        }
    }
}
