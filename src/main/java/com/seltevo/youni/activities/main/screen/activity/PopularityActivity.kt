/*
 * Shows a full-screen Compose page with a paged, swipe-to-refresh list of account rows, drawn edge
 * to edge under transparent system bars. Callers start it through launchPopularityActivity or
 * build the Intent themselves, which carries a College extra under KEY_POPULARITY_COLLEGE. The
 * activity sets up the window, then hands a finish callback and an inset-padding modifier to
 * PopularityScreen. PopularityScreen collects the view model's paged data and renders one
 * ActivityAccountItem per entry.
 */
package com.seltevo.youni.activities.main.screen.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.common.item.YouniTheme
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.seltevo.youni.R
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.core.model.base.College

@AndroidEntryPoint
class PopularityActivity : Hilt_PopularityActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Turning off decor fitting lets content draw behind the status and navigation bars. The
        // statusBarsPadding and navigationBarsPadding modifier below then keeps the screen's
        // content clear of those bars.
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
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // Keying remember on the activity keeps the same lambda instance across
                    // recompositions, so PopularityScreen is not handed a new onFinish every time.
                    val onBackAction = remember(this@PopularityActivity) { { finish() } }
                    PopularityScreen(onBackAction, modifier)
                }
            }
        }
    }
}

/**
 * The same key must be used by any code that reads the College back out of the Intent.
 */
const val KEY_POPULARITY_COLLEGE = "KEY_POPULARITY_COLLEGE"

fun launchPopularityActivity(context: Context, college: College) {
    context.startActivity(createPopularityActivityIntent(context, college))
}

/**
 * Returns the Intent without starting it, so callers can add flags or start it themselves.
 * launchPopularityActivity is a thin wrapper that starts it at once.
 */
fun createPopularityActivityIntent(context: Context, college: College): Intent {
    val intent = Intent(context, PopularityActivity::class.java)
    // This putExtra overload needs College to be Parcelable or Serializable.
    intent.putExtra(KEY_POPULARITY_COLLEGE, college)
    return intent
}

@Composable
fun PopularityScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: PopularityViewModel = viewModel(),
) {
    val context = LocalContext.current
    val state = rememberScaffoldState()
    // Collects the view model's paging flow, and items updates as pages load or refresh.
    val items = model.popularListData.collectAsLazyPagingItems()
    val configuration = LocalConfiguration.current
    val bottomPadding = WindowInsets.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
    val topPadding = WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
    // The height is screenHeightDp minus the status-bar bottom inset plus the status-bar top
    // inset. For example, with 800dp, a top inset of 24dp and a bottom inset of 0dp, the height is
    // 824dp. Each row shares the model's focusDataSource and blackDataSource, and tapping a row
    // opens the person page for that row's account.
    Scaffold(
        modifier = modifier.height(configuration.screenHeightDp.dp - bottomPadding + topPadding),
        scaffoldState = state,
        topBar = {
            ActivitySubScreenTopBar(
                bgResId = R.mipmap.activity_sub_screen_bg_popularity,
                onFinish = onFinish,
            )
        }
    ) {
        // An empty list shows the popularity empty state.
        SwipeRefreshContentWithEffect(
            viewModel = model,
            lazyPagingListData = items,
            emptyCompose = ComposableSingletonsPopularityActivity.emptyListBox
        ) { _, data ->
            ActivityAccountItem(
                viewModel = model,
                accountInfo = data,
                focusDataSource = model.focusDataSource,
                blackDataSource = model.blackDataSource,
                itemClick = {
                    launchPersonActivity(context, data.account)
                }
            )
        }
    }
}
