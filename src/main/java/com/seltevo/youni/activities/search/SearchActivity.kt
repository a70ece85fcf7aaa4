package com.seltevo.youni.activities.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Required by Hilt before this activity, or view models obtained under it, can be injected.
 */
@AndroidEntryPoint
class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Keyed on the activity, so one finish() lambda survives recompositions and
                    // SearchScreen receives a stable onBack.
                    SearchScreen(onBack = remember(this) {
                        { finish() }
                    }, modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding())
                }
            }
        }
    }
}
