package com.seltevo.youni.activities.personInfoEditor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt supplies the default ViewModel factory that the viewModel() call below relies on.
 */
@AndroidEntryPoint
class AccountDetailInfoEditorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                // Scoped to this activity, so the same instance survives recomposition and
                // configuration changes.
                val accountInfoViewModel = viewModel<AccountDetailInfoEditorViewModel>()
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Keeps the screen content clear of the status and navigation bars.
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    AccountDetailInfoEditorScreen(onClose = ::finish, modifier, accountInfoViewModel)
                }
            }
        }
    }
}
