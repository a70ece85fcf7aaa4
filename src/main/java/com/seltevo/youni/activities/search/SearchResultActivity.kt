package com.seltevo.youni.activities.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.BottomMenuBox
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.activity.YouniActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchResultActivity : Hilt_SearchResultActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is laid out edge to edge, behind the status and navigation bars, so the insets
        // below are applied by hand instead of by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {
                    val systemUiController = rememberSystemUiController()
                    // Runs on each recomposition and keeps both bars transparent with dark icons.
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )

                    val menuPopUpControlState =
                        remember { mutableStateOf(InfluencePopState.Hidden) }
                    // Keyed on the state object so the lambda keeps the same identity across
                    // recompositions.
                    val menuPopUpControlUpdate = remember(menuPopUpControlState) {
                        { state: InfluencePopState ->
                            menuPopUpControlState.value = state
                        }
                    }
                    // Holds a provider rather than a value. It returns null until
                    // SearchResultScreen registers one through onActivity. Replacing the provider
                    // recomposes BottomMenuBox, but a change in what the provider returns does not
                    // on its own.
                    val getYouniActivityState =
                        remember { mutableStateOf<() -> YouniActivity?>({ null }) }
                    // A no-op until the screen registers its handler, so BottomMenuBox can call it
                    // before that without effect.
                    val buttonStatusState = remember {
                        mutableStateOf<(BottomMenuButtonType, Boolean) -> Unit>({ _, _ -> })
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Reserves the status bar height at the top, because the window no longer
                        // insets content.
                        Spacer(
                            modifier = Modifier.height(
                                WindowInsets.statusBars
                                    .only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
                            )
                        )

                        val screenModifier = Modifier
                            .statusBarsPadding()
                            .navigationBarsPadding()

                        val activity = this@SearchResultActivity
                        val onBack = remember(activity) { { activity.finish() } }
                        // Any menu type opens the pop-up in the Coming state. The BottomMenuType
                        // argument is ignored.
                        val onMenu = remember(menuPopUpControlState) {
                            { _: BottomMenuType ->
                                menuPopUpControlState.value =
                                    InfluencePopState.Coming
                            }
                        }
                        val onActivity = remember(getYouniActivityState) {
                            { f: () -> YouniActivity? -> getYouniActivityState.value = f }
                        }
                        val onButtonStatus = remember(buttonStatusState) {
                            { f: (BottomMenuButtonType, Boolean) -> Unit ->
                                buttonStatusState.value = f
                            }
                        }
                        SearchResultScreen(
                            modifier = screenModifier,
                            onBack = onBack,
                            onMenu = onMenu,
                            onActivity = onActivity,
                            onButtonStatus = onButtonStatus
                        )
                    }

                    // Placed after the Column inside Surface, so the menu is drawn on top of the
                    // search screen.
                    BottomMenuBox(
                        BottomMenuType.Activity,
                        activity = getYouniActivityState.value(),
                        state = menuPopUpControlState.value,
                        onStateChanged = menuPopUpControlUpdate,
                        onButtonStatus = buttonStatusState.value
                    )
                }
            }
        }
    }
}
