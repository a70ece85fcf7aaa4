/*
 * Shows the personal profile screen in an edge-to-edge Compose activity and draws two overlay
 * popups above it. MineScreen receives callbacks that write into remembered state.
 * InfluenceRocketBox and BottomMenuBox read that state, so each callback causes a recomposition
 * that updates and opens the matching popup. Getter functions and a button-status updater are
 * passed up from MineScreen through setter callbacks, stored in state, and then handed down to
 * BottomMenuBox. Both popups start Hidden and are switched to Coming by the callbacks.
 */
package com.seltevo.youni.activities.person

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.main.screen.MineScreen
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.compose.BottomMenuBox
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.InfluenceRocketBox
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PersonActivity : Hilt_PersonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns off decor fitting so the content extends under the status and navigation bars. The
        // transparent bar colours set below make that visible.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {

                    val systemUiController = rememberSystemUiController()
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = true
                    )

                    // State for the rocket popup. influenceUpdate sets it to Coming, and
                    // InfluenceRocketBox can change it later through popUpControlUpdate.
                    val popUpControl = remember { mutableStateOf(InfluencePopState.Hidden) }
                    val popUpControlUpdate: (InfluencePopState) -> Unit = { popUpControl.value = it }

                    // The rocket box gets these values even while Hidden: an empty url and 0 stars
                    // until influenceUpdate first runs.
                    val url = remember { mutableStateOf("") }
                    val stars = remember { mutableStateOf(0) }

                    val menuPopUpControl = remember { mutableStateOf(InfluencePopState.Hidden) }

                    val menuPopUpControlUpdate: (InfluencePopState) -> Unit = { menuPopUpControl.value = it }
                    val type = remember { mutableStateOf(BottomMenuType.Person) }

                    // The default getter returns null, so BottomMenuBox gets a null
                    // accountDetailInfo until MineScreen registers its own getter through
                    // onAccountDetailInfoChange.
                    val getAccountDetailInfoOriFunc: () -> AccountDetailInfo? = { null }
                    val getAccountDetailInfo =
                        remember { mutableStateOf(getAccountDetailInfoOriFunc) }

                    // Works like the account getter: activity stays null until
                    // onYouniActivityChange stores a real function.
                    val getYouniActivityOriFunc: () -> YouniActivity? = { null }
                    val getYouniActivity =
                        remember { mutableStateOf(getYouniActivityOriFunc) }

                    // Holds the button status updater handed over by MineScreen and passed on to BottomMenuBox.
                    val buttonStatusUpdate =
                        remember { mutableStateOf<(type: BottomMenuButtonType, enable: Boolean) -> Unit>({ _, _ -> }) }

                    val startRoute = Nav.BottomNavScreen.MineScreen.route

                    // For example, influenceUpdate("a.png", 5) sets url to "a.png", stars to 5 and
                    // the popup to Coming in one step, so the rocket box recomposes with the new
                    // values and opens.
                    val influenceUpdate: (avatarURL: String, value: Int) -> Unit = { avatarURL: String, value: Int ->
                        url.value = avatarURL
                        stars.value = value
                        popUpControl.value = InfluencePopState.Coming
                    }

                    // Picks which menu variant BottomMenuBox shows and opens it, all in one call.
                    val onBottomMenuTypeChange: (v: BottomMenuType) -> Unit = { v: BottomMenuType ->
                        type.value = v
                        menuPopUpControl.value = InfluencePopState.Coming
                    }

                    val onAccountDetailInfoChange: (v: () -> AccountDetailInfo?) -> Unit = { v: () -> AccountDetailInfo? ->
                        getAccountDetailInfo.value = v
                    }

                    val onYouniActivityChange: (v: () -> YouniActivity?) -> Unit = { v: () -> YouniActivity? ->
                        getYouniActivity.value = v
                    }

                    // Until MineScreen calls this, BottomMenuBox gets the no-op updater stored
                    // above.
                    val onButtonStatusChange: (v: (type: BottomMenuButtonType, enable: Boolean) -> Unit) -> Unit = { v: (type: BottomMenuButtonType, enable: Boolean) -> Unit ->
                        buttonStatusUpdate.value = v
                    }

                    // showBackIcon with onFinish lets the screen close this activity through
                    // finish().
                    MineScreen(
                        startRoute,
                        influenceUpdate,
                        onBottomMenuTypeChange,
                        onAccountDetailInfoChange,
                        onYouniActivityChange,
                        onButtonStatusChange,
                        showBackIcon = true,
                        onFinish = { finish() }
                    )

                    // Surface lays out its children in a Box, so this popup and the menu below are
                    // drawn over MineScreen.
                    InfluenceRocketBox(
                        avatarUrl = url.value,
                        influence = stars.value,
                        popUpControl = popUpControl.value,
                        popUpControlUpdate = popUpControlUpdate
                    )

                    // Both getters are called here on every recomposition, so the box gets
                    // whatever they return at that moment.
                    BottomMenuBox(
                        bottomMenuType = type.value,
                        accountDetailInfo = getAccountDetailInfo.value(),
                        activity = getYouniActivity.value(),
                        popUpControl = menuPopUpControl.value,
                        popUpControlUpdate = menuPopUpControlUpdate,
                        buttonStatusUpdate = buttonStatusUpdate.value
                    )

                }
            }
        }
    }
}
