/*
 * Shows the "mine" screen by handing every argument straight to PersonScreen, adding no state or
 * logic of its own. Callers register their getter and refresh callbacks through the set…
 * functions.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.activities.person.ContentListType
import com.seltevo.youni.activities.person.PersonScreen
import com.seltevo.youni.activities.person.PersonViewModel
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity

/**
 * The optional callbacks default to no-ops. The default personViewModel comes from viewModel(),
 * which is scoped to the nearest ViewModelStoreOwner.
 */
@Composable
fun MineScreen(
    route: String,
    showInfluencePopUp: (String, Int) -> Unit,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetAccountDetailInfoFunc: (() -> AccountDetailInfo) -> Unit,
    setGetYouniActivityFunc: (() -> YouniActivity?) -> Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    setSelfContentListRefresh: ((List<ContentListType>, Boolean) -> Unit) -> Unit = {},
    focusListRefresh: (Boolean) -> Unit = {},
    personViewModel: PersonViewModel = viewModel(),
    showBackIcon: Boolean = false,
    onFinish: () -> Unit = {}
) {
    // The first eight arguments are positional, so their order here must follow PersonScreen's
    // parameter order. onFinish sits second, and the activity getter precedes the account getter.
    // The last three are passed by name.
    PersonScreen(
        route,
        onFinish,
        showInfluencePopUp,
        showBottomMenuPopUp,
        setGetYouniActivityFunc,
        setGetAccountDetailInfoFunc,
        setButtonStatusUpdateFunc,
        setSelfContentListRefresh,
        focusListRefresh = focusListRefresh,
        showBackIcon = showBackIcon,
        personViewModel = personViewModel,
    )
}
