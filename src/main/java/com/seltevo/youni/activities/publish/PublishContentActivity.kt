/*
 * Hosts the content-publishing screen in an edge-to-edge Compose activity and returns the new
 * content id to the activity that launched it. Two remembered states, the hint popup's visibility
 * and its card config, are owned here and changed only through setter lambdas that the publish
 * screen receives. The expandable overlay drawn after the screen reads those states back. The
 * screen's onFinish callback ends the activity, first setting RESULT_OK with the id when the id is
 * nonzero.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.ExpandCard
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.common.compose.ExpandUpUnitCompose
import com.seltevo.youni.common.item.YouniTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PublishContentActivity : Hilt_PublishContentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the content draws under the system bars; this pairs with
        // the transparent bar color set inside the composition.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    val systemUiController = rememberSystemUiController()
                    // Runs on every recomposition of this Surface; passing true asks for dark bar
                    // icons so they stay visible over the transparent bars.
                    systemUiController.setSystemBarsColor(Color.Transparent, true)

                    // 弹出卡片控制
                    val hintBoxPopUpControl = remember {
                        // Starts Hidden, so the hint card stays off screen until the publish
                        // screen calls the update lambda.
                        mutableStateOf(InfluencePopState.Hidden)
                    }

                    // Keyed on the state holder so the same lambda instance survives
                    // recomposition; the screen and the overlay share it, so either one can open
                    // or close the card.
                    val hintBoxPopUpControlUpdate = remember(hintBoxPopUpControl) {
                        { state: InfluencePopState ->
                            hintBoxPopUpControl.value = state
                        }
                    }

                    // 弹出卡片的样式
                    val hintBoxConfig = remember {
                        mutableStateOf(ExpandCardConfig())
                    }

                    val setHintBoxConfig = remember(hintBoxConfig) {
                        { config: ExpandCardConfig ->
                            hintBoxConfig.value = config
                        }
                    }

                    val activity = this@PublishContentActivity
                    val onPublished = remember(activity) {
                        { contentId: Int ->
                            val data = Intent().apply {
                                putExtra("KEY_NEW_CONTENT_ID", contentId)
                            }
                            // setResult must come before finish() so the caller receives RESULT_OK
                            // with the new content id; the caller has to read it under the same
                            // "KEY_NEW_CONTENT_ID" key. The back arrow passes 0 (no content was
                            // published), which leaves the result RESULT_CANCELED.
                            if (contentId != 0) activity.setResult(Activity.RESULT_OK, data)
                            activity.finish()
                        }
                    }

                    // Drawn before the overlay, so the popup is placed above the publish screen
                    // inside the Surface.
                    PublishContentScreen(
                        onFinish = onPublished,
                        popUpControlUpdate = hintBoxPopUpControlUpdate,
                        setHintBoxConfig = setHintBoxConfig
                    )

                    // 提示框
                    ExpandUpUnitCompose(
                        popUpControl = hintBoxPopUpControl.value,
                        popUpControlUpdate = hintBoxPopUpControlUpdate,
                        animationMillis = 270, surfaceShape = RoundedCornerShape(0)
                    ) {
                        // Reads the config on each recomposition, so a config the screen sets just
                        // before showing the popup is what the card displays.
                        ExpandCard(
                            backImgResId = hintBoxConfig.value.backImgResId,
                            buttonImgResId = hintBoxConfig.value.buttonImgResId,
                            buttonClicked = hintBoxConfig.value.buttonClicked,
                            popUpControlUpdate = hintBoxPopUpControlUpdate
                        )
                    }
                }
            }
        }
    }

}
