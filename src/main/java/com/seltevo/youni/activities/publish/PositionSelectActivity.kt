/*
 * Runs a location picker that pages through positions matching a search keyword and returns the
 * tapped one to the caller as an activity result. launchPositionSelectActivity first requests
 * coarse location permission and initialises the position utility, then starts
 * PositionSelectActivity through the caller's launcher. The activity hosts PositionSelectScreen,
 * which keeps the search text as Compose state and gets a paging flow from PositionSelectViewModel
 * for that text and context. PositionItem draws each entry. Every exit, whether a tapped row or
 * the back arrow, goes through onFinish, which always sets RESULT_OK and attaches the position
 * only when it is usable.
 */
package com.seltevo.youni.activities.publish

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SearchBox
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.model.sys.PositionType
import com.seltevo.youni.initializer.PositionUtilInitializer
import com.seltevo.youni.widget.PermissionManager
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PositionSelectActivity : Hilt_PositionSelectActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(
                        lightIcon = false, color = Color.White
                    )
                    PositionSelectScreen(
                        onFinish = { position ->
                            // 选中位置，关闭当前页面并回传位置信息
                            val data = Intent()
                            if (position != null && position.positionType != PositionType.Unknown) {
                                // This literal has the same text as KEY_POSITION_SELECTED below,
                                // so readers using the constant find the value.
                                data.putExtra("KEY_POSITION_SELECTED", position)
                            }
                            setResult(RESULT_OK, data)
                            finish()
                        }
                    )
                }
            }
        }
    }
}

fun launchPositionSelectActivity(
    context: Context,
    launcher: ActivityResultLauncher<Intent>
) {
    // Only coarse location is requested, and checkPermission is given request code 101 along with
    // the calling activity.
    val perms = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // The cast requires context to be an Activity. Any other Context throws ClassCastException
    // before anything is launched.
    PermissionManager.checkPermission(
        perms,
        101,
        context as Activity
    )
    // Position lookups need the position utility set up before the picker opens
    PositionUtilInitializer().create(context)
    launcher.launch(createPositionSelectActivityIntent(context))
}

fun createPositionSelectActivityIntent(context: Context): Intent {
    return Intent(context, PositionSelectActivity::class.java)
}

/**
 * Key under which callers read the chosen Position from the result intent.
 */
const val KEY_POSITION_SELECTED = "KEY_POSITION_SELECTED"

@Composable
fun PositionSelectScreen(
    onFinish: (position: Position?) -> Unit,
    modifier: Modifier = Modifier,
    model: PositionSelectViewModel = viewModel(),
) {
    val state  = rememberScaffoldState()
    val context = LocalContext.current
    // The search text starts empty and survives recomposition, and each edit re-keys the remember
    // below.
    var currentPositionSearch by remember{ mutableStateOf("") }
    // The flow is rebuilt when the model, context or search text changes, which restarts paging
    // from the first page. Otherwise the same flow is reused across recompositions.
    val items = remember(model, context, currentPositionSearch) { model.getPositionListFlow(context, currentPositionSearch) }.collectAsLazyPagingItems()
    Scaffold(
        modifier = modifier,
        scaffoldState = state,
        topBar = {
            Column(modifier = Modifier
                .fillMaxWidth()) {
                AppBar(
                    stringResource(R.string.position_select_title),
                    leftIcon = Icons.Default.ArrowBackIos,
                    onLeftClick = {
                        onFinish(null)
                    },
                )
                // Typed text is stored straight into currentPositionSearch. The change callback
                // returns the input unchanged.
                SearchBox(
                    initValue = currentPositionSearch,
                    placeholderText = stringResource(R.string.position_select_search_placeholder),
                    onValueUpdate = {
                        currentPositionSearch = it
                    },
                    onValueChange = { it },
                )
            }
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                state = model.positionIndexState,
            ) {
                // Each loaded item is forced non-null with !!, and the tap hands that same
                // Position to onFinish.
                itemsIndexed(items) { index, item ->
                    PositionItem(item!!) {
                        onFinish(item)
                    }
                    SepLine(padding = editCommonPadding)
                }
            }
        },
    )
}

@Composable
fun PositionItem(
    position: Position,
    onTabClick: () -> Unit = {}
) {
    // Every row has the same 62dp height through fixHeight, with vertical padding at half the
    // horizontal padding, so one-line and two-line entries line up.
    val tabHeight = 62.dp
    val values = PaddingValues(horizontal = editCommonPadding, vertical = editCommonPadding / 2)
    EditItemTab(
        leftComposable = {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {
                // Cancel shows a fixed hint in an accent colour instead of position text. City
                // shows the raw detail, and Normal shows the display detail plus, when present, a
                // smaller grey description. Any other type, such as Unknown, draws an empty
                // column.
                when (position.positionType) {
                    PositionType.Cancel -> Text(
                        stringResource(id = R.string.position_select_cancel_hint),
                        color = Color(0xff3360d8)
                    )
                    PositionType.City -> {
                        Text(position.positionDetail)
                    }
                    PositionType.Normal -> {
                        Text(position.getDisplayPositionDetail())
                        // A blank description skips both the spacer and the second line, so the
                        // row keeps a single vertically centred line.
                        if (position.positionDescription.isNotBlank()) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                position.getDisplayPositionDescription(),
                                fontSize = 11.5.sp,
                                color = baseGreyColor
                            )
                        }
                    }
                    else -> {}
                }
            }
        },
        rightComposable = { },
        onTabClick = onTabClick,
        tabPadding = values,
        fixHeight = true,
        height = tabHeight,
    )
}
