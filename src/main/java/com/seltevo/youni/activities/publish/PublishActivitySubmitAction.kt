package com.seltevo.youni.activities.publish

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.sys.Position

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 提交活动表单
internal class PublishActivitySubmitAction(
    private val activitySubmitCheck: () -> Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val showProgressBar: SwipeRefreshState,
    private val scope: CoroutineScope,
    private val saveButtonClickable: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: PublishActivityViewModel,
    private val onFinish: (activityId: Int) -> Unit,
    private val activityPictureUriState: MutableState<List<Uri>>,
    private val publishSuccess: MutableState<Boolean?>,
    private val activityCoverUri: MutableState<Uri?>,
    private val activityExpectedStartTime: MutableState<String>,
    private val activityExpectedEndTime: MutableState<String>,
    private val activityName: MutableState<String>,
    private val activityType: MutableState<YouniActivityType>,
    private val activityParticipantLimit: MutableState<Int>,
    private val activityCity: MutableState<City?>,
    private val activityPosition: MutableState<Position>,
    private val activityLocationDetail: MutableState<String>,
    private val activityCategory: MutableState<String>,
    private val activityDescription: MutableState<String>,
) : () -> Unit {
    private fun submit() {
        val validated = activitySubmitCheck()
        // A failed check returns before any side effect, so the keyboard stays open and the save
        // button stays clickable.
        if (!validated) {
            return
        }
        // 提交的时候收起键盘
        keyboardController?.hide()

        // Both flags are set synchronously before launching, so the button is already disabled
        // when the coroutine starts and a repeat tap cannot start a second publish. Nothing here
        // resets them; submitActivityPublish receives both states.
        showProgressBar.isRefreshing = true
        saveButtonClickable.value = false
        scope.launch {
            // 把IO操作切换到子线程
            withContext(Dispatchers.IO) {
                // The state holders are passed rather than their values, so submitActivityPublish reads
                // the form fields when it runs on the IO thread.
                submitActivityPublish(
                    context, showProgressBar, viewModel, onFinish, activityPictureUriState,
                    saveButtonClickable, publishSuccess, activityCoverUri, activityExpectedStartTime,
                    activityExpectedEndTime, activityName, activityType, activityParticipantLimit, activityCity,
                    activityPosition, activityLocationDetail, activityCategory, activityDescription
                )
            }
        }
    }

    /**
     * Implementing () -> Unit lets an instance be passed wherever a click callback is expected.
     * Each call runs a full submit.
     */
    override fun invoke() {
        submit()
    }
}
