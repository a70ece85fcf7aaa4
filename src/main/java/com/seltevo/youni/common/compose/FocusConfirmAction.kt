/*
 * Wraps a follow toggle as a no-argument function that can be passed wherever a click handler is
 * expected. Invoking it launches a coroutine on viewModelScope and calls FocusUtil.focusAcc on the
 * IO dispatcher, passing the inverse of isFocus and passing needDialog as isForce. A
 * FocusToggleResult built from buttonStatusUpdate and the isFocus and isBlack states receives the
 * outcome. After focusAcc returns, a popup captured as Hold moves to Exiting.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.base.FocusUtil
import com.seltevo.youni.core.model.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FocusConfirmAction(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val popUpControl: InfluencePopState,
    private val popUpControlUpdate: (InfluencePopState) -> Unit,
    private val targetAccount: MutableState<Account>,
    private val isFocus: MutableState<Boolean>,
    private val needDialog: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    private val isBlack: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Returns at once, while the work runs in viewModelScope, so it is cancelled if the view model
     * is cleared before it finishes.
     */
    override fun invoke() {
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Asks for the opposite of the current isFocus, so true requests an unfollow;
                // FocusToggleResult updates the states afterward.
                FocusUtil.focusAcc(
                    focusDataSource = viewModel.focusDataSource,
                    focusAccId = targetAccount.readAccount().accId,
                    focusAccType = targetAccount.readAccount().accType,
                    focusRelatedId = targetAccount.readAccount().relatedId,
                    isFocus = !isFocus.readIsFocus(),
                    context = context,
                    isForce = needDialog.readNeedDialog(),
                    buttonStatusChange = FocusToggleResult(
                            buttonStatusUpdate = buttonStatusUpdate,
                            isFocusState = isFocus,
                            isBlackState = isBlack
                        )
                )
                // This compares the popUpControl value captured at construction, not the live
                // popup state.
                if (popUpControl == InfluencePopState.Hold) {
                    popUpControlUpdate(InfluencePopState.Exiting)
                }
            }
        }
    }

}
