package com.seltevo.youni.activities.publish

import android.app.Activity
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
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AtSelectActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Keeps the screen's content clear of the status and navigation bars.
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // Keyed on the activity so the same callback survives recomposition and is not
                    // rebuilt each time.
                    val onResult: (List<At>) -> Unit = remember(this) {
                        fun(atSelected: List<At>) {
                            setResult(Activity.RESULT_OK, Intent().apply {
                                // The selection is returned as an array under this key. An empty
                                // list still returns RESULT_OK with an empty array.
                                putExtra("KEY_AT_SELECTED", atSelected.toTypedArray())
                            })
                            finish()
                        }
                    }
                    AtSelectScreen(
                        onResult = onResult,
                        modifier = modifier
                    )
                }
            }
        }
    }
}
