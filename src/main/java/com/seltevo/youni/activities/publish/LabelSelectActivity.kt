/*
 * Shows a full-screen picker that pages through labels matching a typed keyword and hands the
 * tapped label back to the calling screen as an activity result. LabelSelectActivity hosts
 * LabelSelectScreen and turns its onFinish callback into setResult and finish.
 * launchLabelSelectActivity builds the intent and starts it through the caller's
 * ActivityResultLauncher. The screen keeps the search text as Compose state, asks
 * LabelSelectViewModel for a paging flow for that text, and lists the results. Tapping a row and
 * pressing the back arrow both end in onFinish, and callers read the chosen label from the result
 * intent under KEY_LABEL_SELECTED.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.LabelItem
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LabelSelectActivity : Hilt_LabelSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(
                        lightIcon = false, color = Color.White
                    )
                    LabelSelectScreen(
                        onFinish = { label ->
                            // 选中Label，关闭当前页面并回传
                            if (label != null) {
                                // Only a non-null label produces a result. The back arrow passes
                                // null, so finish runs without setResult and the launcher receives
                                // the activity's default cancelled result with no data.
                                val data = Intent()
                                data.putExtra(KEY_LABEL_SELECTED, label)
                                setResult(RESULT_OK, data)
                            }
                            finish()
                        }
                    )
                }
            }
        }
    }
}

fun launchLabelSelectActivity(context: Context, launcher: ActivityResultLauncher<Intent>) {
    // The chosen label arrives in the callback the launcher was registered with, not as a return
    // value here.
    launcher.launch(createLabelSelectActivityIntent(context))
}

fun createLabelSelectActivityIntent(context: Context): Intent {
    return Intent(context, LabelSelectActivity::class.java)
}

/**
 * Extra key shared by the sender in onCreate and by whoever reads the result intent.
 */
const val KEY_LABEL_SELECTED = "KEY_LABEL_SELECTED"

@Composable
fun LabelSelectScreen(
    onFinish: (Label?) -> Unit, modifier: Modifier = Modifier,
    model: LabelSelectViewModel = viewModel()
) {

    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current

    // The search text is held across recompositions and starts empty, so the first query asks the
    // view model for labels containing an empty keyword.
    var currentLabelSearch by remember {
        mutableStateOf("")
    }

    // Keying remember on the search text means each new keyword builds a fresh Pager flow and the
    // list restarts from its first page. Unchanged text reuses the same flow across
    // recompositions.
    val lazyItems = remember(model, currentLabelSearch) { model.getLabelListFlow(currentLabelSearch) }.collectAsLazyPagingItems()

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState, topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppBar(
                    title = stringResource(R.string.label_select_title),
                    leftIcon = Icons.Filled.ArrowBackIos,
                    onLeftClick = {
                        onFinish(null)
                    }
                )
                // Typing writes into currentLabelSearch, which re-keys the remember above. The
                // change callback just returns the text unchanged.
                SearchBox(
                    initValue = currentLabelSearch,
                    placeholderText = stringResource(R.string.label_search_placeholder),
                    onValueUpdate = {
                        currentLabelSearch = it
                    },
                    onValueChange = { it }
                )
            }
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                state = model.labelIndexState,
            ) {
                // The item is forced non-null with !!, so a null slot from the paging list would
                // throw here. Tapping the row passes that label straight to onFinish.
                itemsIndexed(lazyItems) { i, it ->
                    LabelItem(label = it!!, onTabClick = {
                        onFinish(it)
                    })
                    SepLine(padding = editCommonPadding)
                }
            }
        }
    )

}
