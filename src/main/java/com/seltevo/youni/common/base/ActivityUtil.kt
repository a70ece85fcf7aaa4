/*
 * Wraps three remote toggle requests on ActivityDataSource (attending an activity, collecting it
 * and liking a comment) with the same reaction logic. Each suspend function awaits its request and
 * runs the caller's buttonStatusChange callback only on Success. It then optionally shows a
 * message through toastCenter, with text chosen by the toggle direction. On Failure the callback
 * is skipped, so state the caller changes in it stays as it was, and any other result is ignored.
 * Both toast flags default to false, so calls show nothing unless asked.
 */
package com.seltevo.youni.common.base

import android.content.Context
import android.util.Log
import com.seltevo.youni.R
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.widget.toastCenter

/**
 *@title:  所有操作活动公共属性集
 */
object ActivityUtil {
    /**
     * isAttend true requests attending and false cancels. isDiscount only changes the wording when
     * attending succeeds or fails, never when cancelling.
     */
    suspend fun attendActivity(
        activityDataSource: ActivityDataSource,
        context: Context,
        activityId: Int,
        isAttend: Boolean,
        isDiscount: Boolean,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        // The call suspends until the data source returns; what follows depends only on whether
        // the result is Success, Failure or something else.
        when (activityDataSource.attendActivity(activityId, isAttend)) {
            is Success -> {
                // The callback runs before any toast and only on this branch, so the caller's
                // button changes only after a confirmed success.
                buttonStatusChange()
                when(showSuccessToast) {
                    true -> {
                        toastCenter(
                            context,
                            if (isAttend) {
                                // Example: isAttend=true, isDiscount=true, showSuccessToast=true
                                // and a Success result invoke the callback, then show the discount
                                // attend success text.
                                when (isDiscount) {
                                    true -> context.getString(R.string.attend_button_attend_discount_success_toast)
                                    false -> context.getString(R.string.attend_button_attend_success_toast)
                                }
                            } else {
                                context.getString(R.string.attend_button_cancel_attend_success_toast)
                            })
                    }
                    else -> {}
                }
            }
            is Failure -> {
                // The callback is not invoked here; a Failure can at most produce a message, and
                // only when showFailToast is true.
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isAttend) {
                            when (isDiscount) {
                                true -> context.getString(R.string.attend_button_attend_discount_fail_toast)
                                false -> context.getString(R.string.attend_button_attend_fail_toast)
                            }
                        } else {
                            context.getString(R.string.attend_button_cancel_attend_fail_toast)
                        })
                }
            }
            else -> {}
        }
    }

    /**
     * isCollect true requests collecting and false cancels it; the same flag picks the success or
     * failure text below.
     */
    suspend fun collectActivity(
        activityDataSource: ActivityDataSource,
        context: Context,
        activityId: Int,
        isCollect: Boolean,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        // Same flow as attendActivity, without a discount variant of the wording.
        when (activityDataSource.collectActivity(activityId, isCollect)) {
            is Success -> {
                buttonStatusChange()
                when(showSuccessToast) {
                    true -> {
                        toastCenter(
                            context,
                            if (isCollect) {
                                context.getString(R.string.collect_button_collect_success_toast)
                            } else {
                                context.getString(R.string.collect_button_cancel_collect_success_toast)
                            }
                        )
                    }
                    else -> {}
                }
            }
            is Failure -> {
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isCollect) {
                            context.getString(R.string.collect_button_collect_fail_toast)
                        } else {
                            context.getString(R.string.collect_button_cancel_collect_fail_toast)
                        }
                    )
                }
            }
            else -> {}
        }
    }

    suspend fun likeActivityComment(
        activityDataSource: ActivityDataSource,
        context: Context,
        commentId: Int,
        isLike: Boolean,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        // Logs the comment id and direction before the request, so the entry is written whether
        // the request succeeds or not.
        Log.d("ActivityUtil", "likeActivityComment: commentId=$commentId, isLike=$isLike")
        // Result handling matches collectActivity: callback then optional toast on Success,
        // optional toast only on Failure.
        when (activityDataSource.likeActivityComment(commentId, isLike)) {
            is Success -> {
                buttonStatusChange()
                when(showSuccessToast) {
                    true -> {
                        toastCenter(
                            context,
                            if (isLike) {
                                context.getString(R.string.like_button_like_success_toast)
                            } else {
                                context.getString(R.string.like_button_cancel_like_success_toast)
                            }
                        )
                    }
                    else -> {}
                }
            }
            is Failure -> {
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isLike) {
                            context.getString(R.string.like_button_like_fail_toast)
                        } else {
                            context.getString(R.string.like_button_cancel_like_fail_toast)
                        }
                    )
                }
            }
            else -> {}
        }
    }

}
