/*
 * Publishes an activity in three stages: uploads each chosen picture and then the cover through
 * OssManager, collecting their access URLs, and finally sends those URLs with the form values to
 * submitActivityCertification on the view model's sysDataSource. The form values live in
 * caller-owned MutableState objects that are only read here, while showProgressBar,
 * saveButtonClickableState and publishSuccessState are written to report progress and outcome. A
 * failing stage stops the flow and returns the UI to an editable state; only a successful
 * submission closes the screen through onFinish.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity.RESULT_OK
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.sys.Position
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.widget.OssManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Suspends for the success delay and the main-thread switch, so it must run inside a coroutine;
 * every normal exit sets showProgressBar.isRefreshing to false, so this function stops the spinner
 * but never starts it.
 */
internal suspend fun submitActivityPublish(
    context:Context,
    showProgressBar: SwipeRefreshState,
    viewModel: PublishActivityViewModel,
    onFinish:(Int)->Unit,
    activityPictureUriListState: MutableState<List<Uri>>,
    saveButtonClickableState: MutableState<Boolean>,
    publishSuccessState: MutableState<Boolean?>,
    activityCoverUriState: MutableState<Uri?>,
    activityExpectedStartTimeState: MutableState<String>,
    activityExpectedEndTimeState: MutableState<String>,
    activityNameState: MutableState<String>,
    activityTypeState: MutableState<YouniActivityType>,
    activityParticipantLimitState: MutableState<Int>,
    activityCityState: MutableState<City?>,
    activityPositionState: MutableState<Position>,
    activityLocationDetailState: MutableState<String>,
    activityCategoryState: MutableState<String>,
    activityDescriptionState: MutableState<String>,
) {
    // 上传所有活动照片
    val photos: MutableList<String> = mutableListOf()
    // Pictures are uploaded one after another, so photos keeps the order of the picked Uris; with
    // three Uris, photos holds three URLs only if all three uploads succeed.
    for (pictureUri in activityPictureUriListState.value) {
        val uploadRes =
                OssManager
                        .getInstance()
                        .putObjectFromUri(
                                context,
                                pictureUri,
                                AccountUtil.selfAccount
                        )
        if (uploadRes.success) {
            photos.add(uploadRes.accessUrl)
        } else {
            // On the first failed upload, the remaining pictures and the cover are skipped: the
            // spinner stops, saving is allowed again and publishSuccessState becomes false, and
            // URLs already gathered in photos are dropped with the local list.
            showProgressBar.isRefreshing = false
            saveButtonClickableState.value = true
            publishSuccessState.value = false
            return
        }
    }


    // 上传封面
    val cover: String

    // The cover Uri is asserted non-null, so a null cover throws here instead of being reported
    // through the states.
    val uploadRes =
            OssManager
                    .getInstance()
                    .putObjectFromUri(
                            context,
                            activityCoverUriState.value!!,
                            AccountUtil.selfAccount
                    )
    if (uploadRes.success) {
        cover = uploadRes.accessUrl
    } else {
        // Same reset as a failed picture upload, leaving the form ready for another attempt with
        // the same inputs.
        showProgressBar.isRefreshing = false
        saveButtonClickableState.value = true
        publishSuccessState.value = false
        return
    }

    // The raw input strings pass through DateUtil.validateInputDateString, and the returned
    // values, not the raw text, are what the server receives.
    val expectedStartTimeFormatted = DateUtil.validateInputDateString(activityExpectedStartTimeState.value)
    val expectedEndTimeFormatted = DateUtil.validateInputDateString(activityExpectedEndTimeState.value)
    // The debug log shows raw and formatted times side by side, together with every other value
    // about to be sent, including the uploaded cover and photo URLs.
    val params =
            "SubmitActivityCertification params: " +
                    "activityName=${activityNameState.value}" +
                    "\nactivityType=${activityTypeState.value}" +
                    "\nparticipantLimit=${activityParticipantLimitState.value}" +
                    "\ncover=$cover" +
                    "\nexpectedStartTime=${activityExpectedStartTimeState.value}" +
                    "\nexpectedEndTime=${activityExpectedEndTimeState.value}" +
                    "\nexpectedStartTimeFormatted=$expectedStartTimeFormatted" +
                    "\nexpectedEndTimeFormatted=$expectedEndTimeFormatted" +
                    "\nphotos=$photos" +
                    "\ncity=${activityCityState.value}" +
                    "\nlocation=${activityPositionState.value.positionDetail}" +
                    "\nlocationDetail=${activityLocationDetailState.value}" +
                    "\nlongitude=${activityPositionState.value.longitude}" +
                    "\nlatitude=${activityPositionState.value.latitude}" +
                    "\ncategory=${activityCategoryState.value}" +
                    "\ndescription=${activityDescriptionState.value}" +
                    "\n"
    Log.d("PublishActivityActivity", params)

    // Only the Failure and Success results are handled, and the result alone decides whether the
    // screen stays open or closes.
    when (
        val res =
                viewModel
                        .sysDataSource
                        .submitActivityCertification(
                        activityNameState.value,
                        activityTypeState.value,
                        activityParticipantLimitState.value,
                                cover,
                                expectedStartTimeFormatted,
                                expectedEndTimeFormatted,
                                photos,
                                activityCityState.value,
                                activityPositionState.value.positionDetail ,
                                activityLocationDetailState.value,
                                activityPositionState.value.longitude,
                                activityPositionState.value.latitude,
                                activityCategoryState.value,
                                activityDescriptionState.value
                    )
    ) {
        is Failure -> {
            // A rejected submission resets the UI exactly like a failed upload, so the user can
            // press save again.
            showProgressBar.isRefreshing = false
            saveButtonClickableState.value = true
            publishSuccessState.value = false
            Log.d("Publish Content", "req fail")
        }

        is Success -> {
            //弹出成功图标
            publishSuccessState.value = true
            // The success flag is set before this 1.5-second pause, so the success icon shows
            // while the spinner is still running.
            delay(1500L)
            // The spinner stops only after the pause, just before the screen is closed.
            showProgressBar.isRefreshing = false
            // RESULT_OK is passed to onFinish only on success; the screen is closed on the main
            // thread.
            withContext(Dispatchers.Main) { onFinish(RESULT_OK) }
        }
    }

}
