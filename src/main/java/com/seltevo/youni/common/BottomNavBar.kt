/*
 * Draws the main screen's five-tab bottom bar, decides what each tap does, and provides the
 * two-press back exit. The bar keeps no state: currentRoute comes in from the caller and a tap
 * goes out through setCurrentRoute and the shared Nav.bottomNavRoute, so the highlight moves only
 * when the caller recomposes with the new route. TwoBackFinish keeps its armed flag in
 * Nav.twoBackFinishActivity, so every instance shares one window.
 */
package com.seltevo.youni.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.seltevo.youni.activities.person.ContentListType
import com.seltevo.youni.widget.toastCenter

/**
 * Tab order from left to right; publish is the third of five, in the middle.
 */
private val bottomNavScreens = listOf(
    Nav.BottomNavScreen.HomeScreen,
    Nav.BottomNavScreen.ActivityScreen,
    Nav.BottomNavScreen.PublishScreen,
    Nav.BottomNavScreen.MessageScreen,
    Nav.BottomNavScreen.MineScreen,
)

/**
 * The main screen's tab bar over Nav.BottomNavScreen. A tap on another tab selects it (and
 * Nav.bottomNavRoute); a tap on the tab already shown refreshes it: the home focus list, or the
 * own content lists on the mine tab. The publish tab selects nothing and opens the publish choice.
 * showRed puts a red dot on the message tab. The view models are the main screen's; the bar needs
 * none of them itself.
 */
@Composable
fun BottomNavBar(
    currentRoute: String,
    setCurrentRoute: (String) -> Unit,
    focusListRefresh: (Boolean) -> Unit,
    selfContentListRefresh: (List<ContentListType>, Boolean) -> Unit,
    showPublishTypePopUp: () -> Unit,
    showRed: Boolean,
    topPadding: Dp = 0.dp,
    model: ViewModel? = null,
    messageViewModel: ViewModel? = null,
    activityViewModel: ViewModel? = null,
    personViewModel: ViewModel? = null,
    mainViewModel: ViewModel? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding)
            .height(56.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A tab is lit only when its route equals currentRoute; a route that matches no tab leaves
        // all five unlit.
        bottomNavScreens.forEach { screen ->
            val selected = screen.route == currentRoute
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Branch order sets the action: publish is tested first, so it is never
                        // selected and always opens the pop-up; any other unselected tab switches;
                        // only a re-tap reaches the refresh branches, and a re-tap on the activity
                        // or message tab matches none and does nothing.
                        when {
                            screen == Nav.BottomNavScreen.PublishScreen -> showPublishTypePopUp()
                            !selected -> {
                                Nav.bottomNavRoute.value = screen
                                // The highlight follows only currentRoute, so updating
                                // Nav.bottomNavRoute without this call would leave the old tab
                                // lit.
                                setCurrentRoute(screen.route)
                            }
                            screen == Nav.BottomNavScreen.HomeScreen -> focusListRefresh(false)
                            // Every list type is refreshed, not only the one on screen.
                            screen == Nav.BottomNavScreen.MineScreen ->
                                selfContentListRefresh(ContentListType.values().toList(), false)
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box {
                    // The icon switches to selectedId while its tab is selected; size and vertical
                    // offset come from each screen.
                    Image(
                        painter = painterResource(id = if (selected) screen.selectedId else screen.id),
                        contentDescription = null,
                        modifier = Modifier
                            .size(screen.displaySize)
                            .offset(y = screen.yOffset)
                    )
                    // The dot sits inside the icon's Box, aligned top-end over the image, and only
                    // on the message tab.
                    if (showRed && screen == Nav.BottomNavScreen.MessageScreen) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(7.dp)
                                .background(Color.Red, CircleShape)
                        )
                    }
                }
                if (screen != Nav.BottomNavScreen.PublishScreen) {
                    Text(
                        text = stringResource(id = screen.resourceId),
                        fontSize = 10.sp,
                        color = if (selected) Color.Black else Color.Gray
                    )
                }
            }
        }
    }
}

/**
 * Back twice within two seconds to leave: the first press only shows a hint.
 */
class TwoBackFinish {
    /**
     * The first press arms the flag, shows the hint and posts a reset 2000 ms later on the main
     * looper; a second press while armed disarms and calls onFinish. Example: presses at 0 and
     * 1500 ms finish; presses at 0 and 2500 ms show the hint twice.
     */
    fun execute(context: Context, onFinish: () -> Unit) {
        if (Nav.twoBackFinishActivity) {
            // Cleared before onFinish so the next press starts over with the hint.
            Nav.twoBackFinishActivity = false
            onFinish()
        } else {
            Nav.twoBackFinishActivity = true
            toastCenter(context, "再按一次退出")
            Handler(Looper.getMainLooper()).postDelayed({ Nav.twoBackFinishActivity = false }, 2000)
        }
    }
}
