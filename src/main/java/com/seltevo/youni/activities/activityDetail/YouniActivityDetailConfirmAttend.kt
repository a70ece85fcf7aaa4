/*
 * Confirm action for leaving an activity: it launches attendActivity in the view model's scope,
 * and the trailing lambda rebuilds the activity as not attended before passing it to
 * updateYouniActivity.
 */
package com.seltevo.youni.activities.activityDetail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.common.base.ActivityUtil
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityType
import kotlinx.coroutines.launch

class YouniActivityDetailConfirmAttend(
    private val viewModel: YouniActivityDetailViewModel,
    private val context: Context,
    private val youniActivity: YouniActivity,
    private val updateYouniActivity: (YouniActivity) -> Unit,
    private val openConfirmDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            ActivityUtil.attendActivity(viewModel.activityDataSource, context,
                youniActivity.id,
                false,
                youniActivity.activityType == YouniActivityType.Discount,
                showSuccessToast = true) {
                val newYouniActivity = youniActivity.copy()
                newYouniActivity.isAttend = false
                // For example, attendCount 5 becomes 4, and attenders [A, self, B] becomes [A, B]
                // by keeping every entry whose account differs from the self account.
                newYouniActivity.attendCount -= 1
                newYouniActivity.attenders = listOf()
                for (attender in youniActivity.attenders) {
                    if (attender.account != AccountUtil.selfAccount) {
                        newYouniActivity.attenders += listOf(attender)
                    }
                }
                updateYouniActivity(newYouniActivity)
            }
        }
        // This runs right after launch returns, so the dialog state is set to false without
        // waiting for the request or its callback.
        setOpenConfirmDialog(openConfirmDialogState, false)
    }

}
