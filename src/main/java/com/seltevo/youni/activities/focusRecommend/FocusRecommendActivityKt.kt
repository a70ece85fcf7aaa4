/*
 * Opens the recommended-accounts activity and draws the Compose screen it shows. The screen reads
 * the view model's recommendAccountList state flow, so each new list recomposes the rows. Pulling
 * to refresh asks the model to load the list again, and tapping a row opens that account's person
 * activity. The back arrow only calls onFinish, so closing the screen is left to the caller.
 */
package com.seltevo.youni.activities.focusRecommend

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.SepLine

/**
 * Starts the intent built below; since it carries no extras, the activity receives no arguments
 * from here.
 */
fun launchFocusRecommendActivity(context: Context) {
    val intent = createFocusRecommendActivityIntent(context)
    context.startActivity(intent)
}
fun createFocusRecommendActivityIntent(context: Context): Intent {
    return Intent(context,FocusRecommendActivity::class.java)
}
/**
 * By default, viewModel() returns the instance held by the current ViewModelStoreOwner, so the
 * list survives recomposition and configuration changes.
 */
@Composable
fun FocusRecommendScreen(
    onFinish : () -> Unit,
    modifier: Modifier = Modifier,
    model: FocusRecommendViewModel = viewModel(),
) {
    // The context is read here, during composition, because the click lambda later runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val currentFocusRecommendState by model.recommendAccountList.collectAsState()
    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(),
        topBar = { AppBar(
            stringResource(id = R.string.home_screen_recommend_focus),
            leftIcon = Icons.Default.ArrowBackIos,
            onLeftClick = { onFinish() }
        ) },
        content = {
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing = false),
                onRefresh = {
                    model.getRecommendAccountList()
                }
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize().background(color = Color.White)) {
                    // Adds one item per entry, addressed by index into the list read in this
                    // composition, so each click opens the account from that same list.
                    items(currentFocusRecommendState.size) {
                        FocusRecommendItem(
                            model,
                            currentFocusRecommendState[it],
                            itemClick = {
                                launchPersonActivity(
                                    context,
                                    currentFocusRecommendState[it].account
                                )
                            },
                        )
                        // Draws a separator after every row, including the last one.
                        SepLine(padding = editCommonPadding)
                    }
                }
            }
        }
    )
}
