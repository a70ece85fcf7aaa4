/*
 * Shows the blacklist as a searchable Compose screen and provides helpers that start the activity
 * hosting it. BlackListScreen reads the list from BlackListViewModel.blackList and redraws
 * whenever a new list is emitted. Each edit in the search box stores the text locally and calls
 * queryBlackList, and the shown list then follows whatever that query emits. Tapping a row opens
 * the person screen for that row's account.
 */
package com.seltevo.youni.activities.setting.privacySetting

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.common.compose.SepLine

/**
 * Any Context can be passed; the intent comes from createBlackListActivityIntent.
 */
fun launchBlackListActivity(context: Context) {
    context.startActivity(createBlackListActivityIntent(context))
}

/**
 * Explicit intent aimed at BlackListActivity, carrying no extras.
 */
fun createBlackListActivityIntent(context: Context): Intent {
    return Intent(context, BlackListActivity::class.java)
}

/**
 * onFinish is wired to the app bar's back icon; by default the model comes from viewModel(), so it
 * is shared with the nearest ViewModelStoreOwner.
 */
@Composable
fun BlackListScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: BlackListViewModel = viewModel(),
) {
    val context = LocalContext.current
    // remember keeps the typed text across recompositions but not across a configuration change.
    var searchStr by remember {
        mutableStateOf("")
    }

    // collectAsState with no initial value requires a StateFlow; the screen recomposes on each new
    // list.
    val currentBlackListState = model.blackList.collectAsState()

    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(),
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AppBar(
                    title = stringResource(id = R.string.setting_privacy_management_black_list),
                    leftIcon = Icons.Default.ArrowBackIos,
                    onLeftClick = onFinish,
                )
                // The lambda's last expression, it, is its result, so the typed text goes back to
                // SearchBox unchanged; queryBlackList runs on every change.
                SearchBox(
                    placeholderText = stringResource(id = R.string.setting_privacy_management_black_list_search_placeholder),
                    initValue = searchStr,
                    onValueChange = {
                        searchStr = it
                        model.queryBlackList(it)
                        it
                    },
                )
            }
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
            ) {
                // One row per list entry, indexed by position in the current list value.
                items(currentBlackListState.value.size) {
                    BlackItem(
                        viewModel = model,
                        accountInfo = currentBlackListState.value[it],
                        itemClick = {
                            launchPersonActivity(context = context, account = currentBlackListState.value[it].account)
                        })
                    // A separator follows every row, including the last.
                    SepLine(padding = editCommonPadding)
                }
            }
        }
    )
}
