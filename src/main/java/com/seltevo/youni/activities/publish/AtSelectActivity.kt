/*
 * Runs a screen for choosing At entries. A caller starts AtSelectActivity with the current
 * selection as an array extra. The screen lists accounts page by page, filtered by a search text,
 * and each tap toggles an entry in a local working list. The activity then returns an array as
 * RESULT_OK under KEY_AT_SELECTED and finishes. The confirm button returns the edited list, while
 * the back icon returns the model's original list. Search text and selection live only in Compose
 * state, and the paging flow comes from AtSelectViewModel.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AtSelectActivity : Hilt_AtSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // Keyed on the activity so the callback object stays the same across
                    // recompositions. It stores the list as an array under the same string as
                    // KEY_AT_SELECTED, so the caller reads the result with that constant, and it
                    // finishes right after setting the result.
                    val onResult: (List<At>) -> Unit = remember(this) {
                        fun(atSelected: List<At>) {
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("KEY_AT_SELECTED", atSelected.toTypedArray())
                            })
                            finish()
                        }
                    }
                    AtSelectScreen(
                        onFinish = onResult,
                        modifier = modifier
                    )
                }
            }
        }
    }
}

/**
 * One extra key used both for the selection passed in and the selection handed back.
 */
const val KEY_AT_SELECTED = "KEY_AT_SELECTED"

/**
 * Converts the list to an array to match createAtSelectActivityIntent; the result arrives in the
 * launcher's registered callback.
 */
fun launchAtSelectActivity(
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    atSelected: List<At>
) {
    val intent = createAtSelectActivityIntent(context, atSelected.toTypedArray())
    launcher.launch(intent)
}

fun createAtSelectActivityIntent(context: Context, atSelected:Array<At>): Intent {
    return Intent(context, AtSelectActivity::class.java).apply {
        putExtra(KEY_AT_SELECTED, atSelected)
    }
}

@Composable
fun AtSelectScreen(
    onFinish: (List<At>) -> Unit,
    modifier: Modifier = Modifier,
    model: AtSelectViewModel = viewModel(),
    ) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    var currentAtSearch by remember {
        mutableStateOf("")
    }
    // Keyed on the query, so a new paging flow is requested only when the search text changes.
    // Without the key, each recomposition would start a fresh flow and reset the list.
    val atAccountListData = remember(model, currentAtSearch) { model.getAccountListFlow(currentAtSearch) }.collectAsLazyPagingItems()
    val oriAtList = model.oriAtList
    // Seeded from oriAtList only on first composition; later recompositions keep the working
    // selection instead of resetting it.
    var currentAtList by remember { mutableStateOf<List<At>>(oriAtList) }

    val confirmButtonWidth = 65.dp

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            Column(Modifier.fillMaxWidth()) {
                AppBar(
                    title = stringResource(R.string.at_select_title),
                    actions = {
                        SaveButton(
                            modifier = Modifier.clickable(
                                interactionSource = remember(::MutableInteractionSource),
                                indication = null,
                            ) {
                                onFinish(currentAtList)
                            },
                            buttonTextId = R.string.confirm_button,
                            width = confirmButtonWidth
                        )
                    },
                    leftIcon = Icons.Default.ArrowBackIos,
                    // 返回时丢弃本次修改，交回原始列表
                    onLeftClick = { onFinish(oriAtList) }
                )
                // onValueUpdate stores the text, which re-keys the paging flow above;
                // onValueChange passes input through unchanged.
                SearchBox(
                    initValue = currentAtSearch,
                    onValueUpdate = {
                        currentAtSearch = it
                    },
                    onValueChange = { it },
                    placeholderText = stringResource(R.string.at_select_search_placeholder)
                )
            }
        },
        content = {
            SwipeRefreshContentWithEffect(
                    viewModel = model,
                    lazyPagingListData = atAccountListData,
                    usingSwipeRefresh = true,
                    emptyCompose = {},
                ) { _, data ->
                        val isSelect = currentAtList.contains(data.getAt())
                        AtSelectItem(data, isSelect) {
                                // Membership is checked with contains on getAt(), while removal
                                // filters by account, so deselecting drops every entry with that
                                // account. For example, tapping a selected account A when the list
                                // is [A, B] leaves [B].
                                if(isSelect) {
                                    currentAtList = currentAtList.filter { it.account != data.account }
                                }else {
                                    // Appends at the end, so the returned order is the seeded
                                    // entries followed by newly tapped ones in tap order.
                                    currentAtList = currentAtList + listOf(data.getAt())
                                    Log.d("AtSelect", currentAtList.toString())
                                }
                        }
                        SepLine(padding = editCommonPadding)
            }
        },
    )
}
