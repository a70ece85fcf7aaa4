/*
 * Builds the activity list's collapsing top bar as a callable object: invoking it inside
 * composition draws a centered app bar, but only on the activity screen's route. Its title is
 * ActivityScreenTopPart, which receives the currently selected college from shared state and a
 * callback that sets openCollegeSelectDialog to true, so the bar itself only flips that flag and
 * shows no dialog.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.seltevo.youni.common.CustomCenterAlignedTopAppBar
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.TopAppBarScrollBehavior
import com.seltevo.youni.core.model.base.College

/**
 * 活动列表顶部栏
 */
@OptIn(ExperimentalMaterial3Api::class)
class ActivityScreenBar(
    private val route: String?,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val toolbarHeight: Dp,
    private val slideHeight: Dp,
    private val openCollegeSelectDialog: MutableState<Boolean>,
    private val viewModel: ActivityScreenViewModel,
    private val selectedCollege: MutableState<College?>
) {
    @Composable
    operator fun invoke() {
        // On any other route, including a null one, nothing is emitted, so the bar vanishes on
        // other bottom tabs.
        if (route == Nav.BottomNavScreen.ActivityScreen.route) {
            CustomCenterAlignedTopAppBar(
                title = {
                    ActivityScreenTopPart(
                        Modifier,
                        toolbarHeight,
                        slideHeight,
                        selectedCollege.value,
                        { openCollegeSelectDialog.value = true },
                        viewModel
                    )
                },
                Modifier.fillMaxWidth(),
                scrollBehavior = scrollBehavior,
                expandedHeight = toolbarHeight
            )
        }
    }

}
