package com.seltevo.youni.activities.setting.privacySetting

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
class BlackListActivity : Hilt_BlackListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Inset padding keeps the list clear of the status and navigation bars. onFinish
                    // finishes this activity, so the user returns to whatever screen opened it.
                    BlackListScreen(onFinish = { finish() },
                        modifier = Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding())
                }
            }
        }
    }
}
