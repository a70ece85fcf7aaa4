/*
 * Runs an edge-to-edge activity that lists enterprise accounts. Callers build the intent through
 * the helpers here, which pass an optional City as an extra. onCreate makes the system bars
 * transparent, pads the content around them and gives EnterpriseScreen a callback that finishes
 * the activity. The screen collects paged account data from its view model and shows it through
 * SwipeRefreshContentWithEffect under a top bar. It passes the shared empty box as the empty
 * content, and each row's callback launches the person activity for that row's account.
 */
package com.seltevo.youni.activities.main.screen.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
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
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.seltevo.youni.R
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.core.model.base.City

@AndroidEntryPoint
class EnterpriseActivity : Hilt_EnterpriseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // Lets the window draw behind the status and navigation bars, so the inset padding below is
    // what keeps content clear of them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    super.onCreate(savedInstanceState)
    setContent {
      YouniTheme {
        Surface {
          val systemUiController = rememberSystemUiController()
          // The true argument asks for dark bar icons, since the transparent bars show the light
          // themed surface behind them.
          systemUiController.setSystemBarsColor(Color.Transparent, true)
          // Status-bar padding on top and navigation-bar padding on start, end and bottom cover
          // both bars whichever side the navigation bar is on.
          val modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(
              start = true,
              end = true,
              bottom = true
            )
          // onFinish reaches the top bar, so its back action closes this activity.
          EnterpriseScreen({ finish() }, modifier)
        }
      }
    }
  }
}

/**
 * Key under which the intent carries the City, which may be null.
 */
const val KEY_ENTERPRISE_CITY = "KEY_ENTERPRISE_CITY"

fun launchEnterpriseActivity(context: Context, city: City?) {
    context.startActivity(createEnterpriseActivityIntent(context, city))
}

/**
 * Returns the explicit intent without starting it; launchEnterpriseActivity only starts this
 * result.
 */
fun createEnterpriseActivityIntent(context: Context, city: City?) =
    Intent(context, EnterpriseActivity::class.java).also {
        it.putExtra(KEY_ENTERPRISE_CITY, city)
    }

/**
 * With no model passed, viewModel() fetches the view model from the nearest owner, which here is
 * EnterpriseActivity.
 */
@Composable
fun EnterpriseScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: EnterpriseViewModel = viewModel()
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    // Turns the model's paging data into LazyPagingItems held across recompositions, and these
    // feed the refreshable list.
    val enterpriseListData = model.enterpriseListData.collectAsLazyPagingItems()
    val configuration = LocalConfiguration.current
    // Height is the configuration screen height, minus the status bars' bottom inset, plus their
    // top inset; an 800dp screen with a 24dp top inset and a 0dp bottom inset gives 824dp.
    Scaffold(
        // Screen height corrected by the status bar insets
        modifier = modifier.height(
            configuration.screenHeightDp.dp -
                    WindowInsets.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding() +
                    WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding(),
        ),
        scaffoldState = scaffoldState,
        topBar = {
            ActivitySubScreenTopBar(
                bgResId = R.mipmap.activity_sub_screen_bg_enterprise,
                onFinish = onFinish
            )
        }
    ) {paddingValues ->
        SwipeRefreshContentWithEffect(
            viewModel = model,
            lazyPagingListData = enterpriseListData,
            emptyCompose = ComposableSingletonsEnterpriseActivity.emptyListBox,
        ) { _, data ->
            ActivityAccountItem(
                viewModel = model,
                accountInfo = data,
                focusDataSource = model.focusDataSource,
                blackDataSource = model.blackDataSource
            ) {
                // Uses the context captured from LocalContext to open the person screen for this
                // row's account.
                launchPersonActivity(context, data.account)
            }
        }
    }
}
