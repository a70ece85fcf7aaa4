/*
 * Turns a tap on the attend button into one of three outcomes: a dialog flag, a web view launch or
 * an asynchronous attend request. The checks run in a fixed order: preview, attend availability,
 * certification, Subject type, then attended state. The screen owns the MutableState flags and the
 * update callback. This handler only ever sets the flags to true.
 */
package com.seltevo.youni.activities.activityDetail

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.activities.webView.launchWebViewActivity
import com.seltevo.youni.common.base.ActivityUtil
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.activity.YouniDiscountActivityExtraData
import com.seltevo.youni.core.model.activity.YouniSubjectActivityExtraData
import kotlinx.coroutines.launch

class AttendActivityClickHandler(
    private val youniActivity: YouniActivity,
    private val viewModel: YouniActivityDetailViewModel,
    private val context: Context,
    private val subjectExtraData: YouniSubjectActivityExtraData,
    private val isExternalShop: Boolean,
    private val discountExtraData: YouniDiscountActivityExtraData,
    private val openYPassHintDialog: MutableState<Boolean>,
    private val updateYouniActivity: (YouniActivity) -> (Unit),
    private val openConfirmDialog: MutableState<Boolean>,
    private val openMallConfirmDialog: MutableState<Boolean>
) {
    operator fun invoke() {
        // Preview activities ignore the tap entirely, even before the click is logged.
        if (youniActivity.isPreview) return
        Log.d("YouniActivityDetail", "Attend Button Clicked $youniActivity")
        if (youniActivity.isAttendAvailable) {
            // Certification is checked before the activity type, so an uncertified user gets the
            // hint dialog even for Subject activities.
            if (!viewModel.getIsCert()) {
                openYPassHintDialog.value = true
                return
            }
            // Subject activities only open their web link and never reach the attend request or
            // the mall dialog check below.
            if (youniActivity.activityType == YouniActivityType.Subject) {
                launchWebViewActivity(
                    context = context,
                    mUrl = subjectExtraData.webLink,
                    appBarTitle = subjectExtraData.webBarTitle
                )
                return
            }
            // When not yet attended, the request is launched without waiting, so the mall dialog
            // check below runs before the request completes.
            if (!youniActivity.isAttend) {
                viewModel.viewModelScope.launch {
                    // The request runs asynchronously and the callback updates the activity. A
                    // blank shopType marks a platform activity, whose success is toasted.
                    ActivityUtil.attendActivity(
                        activityDataSource = viewModel.activityDataSource,
                        context = context,
                        activityId = youniActivity.id,
                        isAttend = true,
                        isDiscount = youniActivity.activityType == YouniActivityType.Discount,
                        showSuccessToast = discountExtraData.shopType.isBlank(),
                        buttonStatusChange = YouniActivityDetailAttendUpdate(
                            youniActivity = youniActivity,
                            updateYouniActivity = updateYouniActivity
                        )
                    )
                }
            } else {
                // When already attended, external shop activities skip the confirm dialog.
                if (!isExternalShop) {
                    openConfirmDialog.value = true
                }
            }
            // This runs after either branch above, so a non-blank shopType opens the mall dialog
            // right after launching the request, or together with the confirm dialog when attended
            // and not external.
            if (!discountExtraData.shopType.isBlank()) {
                openMallConfirmDialog.value = true
            }
        }
    }
}
