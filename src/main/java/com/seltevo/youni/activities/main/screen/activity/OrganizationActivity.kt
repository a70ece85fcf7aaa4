/*
 * Shows a paged list of the accounts for one college's organizations, under a top bar that can
 * close the screen. Callers build the intent with createOrganizationActivityIntent, which stores
 * the College as an extra. OrganizationViewModel reads that extra back from its SavedStateHandle
 * and exposes a paging flow, which OrganizationScreen collects and renders inside a swipe-refresh
 * list. Each row opens the person screen for its account. The activity draws edge to edge and pads
 * its content by the status and navigation bar insets.
 */
package com.seltevo.youni.activities.main.screen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.R
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.base.College
import dagger.hilt.android.AndroidEntryPoint

/**
 * A college's organizations; the college comes as KEY_ORGANIZATION_COLLEGE.
 */
@AndroidEntryPoint
class OrganizationActivity : Hilt_OrganizationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content draws behind the system bars; the bar padding below keeps it clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    // Both bars are made transparent with dark icons, so the surface shows through
                    // behind them.
                    rememberSystemUiController().setSystemBarsColor(Color.Transparent, true)
                    // onFinish is handed to the top bar, so its back action ends this activity.
                    OrganizationScreen({ finish() }, Modifier.statusBarsPadding().navigationBarsPadding())
                }
            }
        }
    }
}

/**
 * The same key is written into the intent here and read by OrganizationViewModel from its
 * SavedStateHandle, which for an activity-scoped view model is seeded from the intent extras.
 * Renaming it on one side only makes the view model's checkNotNull fail.
 */
const val KEY_ORGANIZATION_COLLEGE = "KEY_ORGANIZATION_COLLEGE"

fun launchOrganizationActivity(context: Context, college: College) {
    context.startActivity(createOrganizationActivityIntent(context, college))
}

fun createOrganizationActivityIntent(context: Context, college: College): Intent {
    val intent = Intent(context, OrganizationActivity::class.java)
    intent.putExtra(KEY_ORGANIZATION_COLLEGE, college)
    return intent
}

@Composable
fun OrganizationScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: OrganizationViewModel = viewModel(),
) {
    val context = LocalContext.current
    val state = rememberScaffoldState()
    // The flow is cached in the view model's scope, so collecting it again after recomposition or
    // rotation reuses the pages already loaded instead of querying again.
    val lazyPagingItems = model.organizationListData.collectAsLazyPagingItems()

    // Screen height adjusted by the status bar insets
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Example: with screenHeightDp 800, a top status bar inset of 24dp and no bottom inset, h is
    // 800 - 0 + 24 = 824dp, so the scaffold also covers the area under the status bar.
    val h = screenHeight.dp - WindowInsets.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding() +
            WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
    Scaffold(
        modifier = modifier.height(h),
        scaffoldState = state,
        topBar = {
            ActivitySubScreenTopBar(
                R.mipmap.activity_sub_screen_bg_organization,
                onFinish = onFinish,
            )
        }
    ) {
        SwipeRefreshContentWithEffect(
            model,
            lazyPagingItems,
            emptyCompose = ComposableSingletonsOrganizationActivity.emptyListBox,
        ) { _, data ->
            ActivityAccountItem(
                model,
                data,
                model.focusDataSource,
                model.blackDataSource
            ) {
                // Tapping a row opens the person screen for that row's account.
                launchPersonActivity(context, data.account)
            }
            // A divider under each row.
            Divider(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
    }
}
