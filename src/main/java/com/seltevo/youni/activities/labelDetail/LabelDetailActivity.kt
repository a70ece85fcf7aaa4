package com.seltevo.youni.activities.labelDetail

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * 人群标签详情页面
 */
@AndroidEntryPoint
class LabelDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LabelDetailTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Keeps content clear of the system status and navigation bars.
                    val modifier = Modifier.statusBarsPadding().navigationBarsPadding()
                    val activity = this@LabelDetailActivity
                    // 返回所选标签名及收藏状态
                    val onExit = remember(activity) {
                        { labelName: String, collected: Boolean ->
                            activity.setResult(-1,
                                Intent().apply {
                                    // Result code -1 is Activity.RESULT_OK. The caller reads these
                                    // two extras under exactly these keys.
                                    putExtra("KEY_LABEL_NAME", labelName)
                                    putExtra("KEY_LABEL_COLLECTED", collected)
                                })
                            // setResult must run before finish(), or the caller does not get this
                            // result.
                            activity.finish()
                        }
                    }
                    LabelDetailScreen(onExit, modifier)
                }
            }
        }
    }
}
