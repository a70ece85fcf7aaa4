package com.seltevo.youni.activities.personInfoEditor

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountType

/**
 * The result launcher lets the caller get this activity's result back when it finishes.
 */
fun launchAccountDetailInfoEditorActivity(context: Context,
                                          launcher: ActivityResultLauncher<Intent>) {
    val intent = createAccountDetailInfoEditorActivityIntent(context)
    launcher.launch(intent)
}

/**
 * The intent carries no extras, so the activity does not receive account data through it.
 */
fun createAccountDetailInfoEditorActivityIntent(context: Context): Intent {
    return Intent(context, AccountDetailInfoEditorActivity::class.java)
}

@Composable
fun AccountDetailInfoEditorScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountDetailInfoEditorViewModel,
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // Reading the state here makes the screen recompose on each new value; while it is null, the
    // content area stays empty.
    val accountDetailInfoState = viewModel.accountDetailInfo.collectAsState()

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            AppBar(title = "",
                onLeftClick = { onFinish() },
                onRightClick = {},
                leftIcon = Icons.Default.ArrowBackIos,)
        },
        content = {paddingValues ->
            val accountDetailInfo = accountDetailInfoState.value
            if (accountDetailInfo != null) {
                // Each account type has its own edit page
                when(accountDetailInfo.account.accType) {
                    AccountType.NormalUser -> {
                        NormalUserEditPage(
                            accountDetailInfo = accountDetailInfo,
                            viewModel = viewModel)
                    }

                    AccountType.Organization ->  {
                        OrgEditPage(
                            accountDetailInfo = accountDetailInfo,
                            viewModel = viewModel
                        )
                    }
                    AccountType.Business -> {
                        BusEditPage(
                            accountDetailInfo = accountDetailInfo,
                            viewModel = viewModel
                        )
                    }

                    // Unknown account types get no edit page, so only the app bar with its back
                    // action is shown.
                    AccountType.Unknown -> {
                    }
                }
            }
        }
    )
}

/**
 * These values are declared at top level, so they are shared by every edit page.
 */
val editBaseBottomPadding: Dp = 13.dp
val editBaseTabPadding: Dp = 14.dp
val backRatioX: Int = 438
val backRatioY: Int = 310
