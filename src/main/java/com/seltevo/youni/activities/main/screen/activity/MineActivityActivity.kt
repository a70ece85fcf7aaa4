/*
 * Shows the activity screen with a bottom popup menu over it, drawn edge to edge under transparent
 * system bars. The screen and the menu share state only through remembered Compose values. The
 * screen passes its own activity getter and button callback up through setter lambdas, and
 * BottomMenuBox reads them back when it recomposes. Asking for the menu sets the popup state to
 * Coming, and BottomMenuBox writes later states back through the update lambda.
 */
package com.seltevo.youni.activities.main.screen.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.BottomMenuBox
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.activity.YouniActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineActivityActivity : Hilt_MineActivityActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so the content is laid out behind the status and
        // navigation bars, which the transparent colour below then leaves visible.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    val systemUiController = rememberSystemUiController()
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true,
                    )

                    // Starts as Hidden, and only showBottomMenuPopUp or BottomMenuBox itself
                    // changes it.
                    var menuPopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) }
                    // Placeholders until the screen hands over its own getter and button callback
                    var getYouniActivity by remember { mutableStateOf({ null as YouniActivity? }) }
                    // This no-op ignores both the button type and the flag, so menu buttons do
                    // nothing until the screen supplies its own handler.
                    var buttonStatusUpdate by remember { mutableStateOf({ _: BottomMenuButtonType, _: Boolean -> }) }
                    // Hands BottomMenuBox a way to write the popup state it reads back as
                    // popUpControl.
                    val menuPopUpControlUpdate = { state: InfluencePopState -> menuPopUpControl = state }

                    // Each setter swaps a remembered lambda, so Compose redraws and BottomMenuBox
                    // receives the newest getter and callback.
                    MineActivityScreen(
                        onFinish = {
                            finish()
                        },
                        modifier = Modifier,
                        showBottomMenuPopUp = {
                            menuPopUpControl = InfluencePopState.Coming
                        },
                        setGetYouniActivityFunc = {
                            getYouniActivity = it
                        },
                        setButtonStatusUpdateFunc = {
                            buttonStatusUpdate = it
                        },
                    )

                    // getYouniActivity() is called during composition, so the menu gets null until
                    // the screen hands over a real getter.
                    BottomMenuBox(
                        bottomMenuType = BottomMenuType.Activity,
                        activity = getYouniActivity(),
                        popUpControl = menuPopUpControl,
                        popUpControlUpdate = menuPopUpControlUpdate,
                        buttonStatusUpdate = buttonStatusUpdate,
                    )
                }
            }
        }
    }
}
