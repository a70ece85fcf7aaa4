package com.seltevo.youni.activities.publish

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LabelSelectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(
                        light = false, color = Color.White
                    )
                    // The chosen label goes back under "KEY_LABEL_SELECTED" with RESULT_OK, and
                    // the page closes. Leaving without choosing sets no result, so the caller gets
                    // RESULT_CANCELED and no extra.
                    LabelSelectScreen(
                        onLabelSelected = { label ->
                            // 选中Label，关闭当前页面并回传
                            val data = Intent()
                            data.putExtra("KEY_LABEL_SELECTED", label)
                            setResult(RESULT_OK, data)
                            finish()
                        }
                    )
                }
            }
        }
    }
}
