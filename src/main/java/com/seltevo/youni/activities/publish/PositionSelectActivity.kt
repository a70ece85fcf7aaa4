package com.seltevo.youni.activities.publish

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.sys.PositionType
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PositionSelectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(
                        light = false, color = Color.White
                    )
                    PositionSelectScreen(
                        onPositionSelected = { position ->
                            // 选中位置，关闭当前页面并回传位置信息
                            val data = Intent()
                            if (position != null && position.positionType != PositionType.Unknown) {
                                // A null or Unknown position still returns RESULT_OK, just without
                                // this extra. The caller must treat a missing
                                // "KEY_POSITION_SELECTED" as "no position" rather than as a
                                // cancel, since the Intent is always non-null.
                                data.putExtra("KEY_POSITION_SELECTED", position)
                            }
                            setResult(RESULT_OK, data)
                            finish()
                        }
                    )
                }
            }
        }
    }
}
