/*
 * Wraps the suspend like, collect and label-follow calls of ContentDataSource so that screens
 * share one reaction to each outcome. Every method sends one request. Only on Success does it run
 * the caller's buttonStatusChange callback, and then it shows a centred toast if asked. On Failure
 * only the optional toast appears and the callback is skipped, so the button keeps its old state.
 * Both toast flags default to false, so a caller that passes neither gets a silent operation. The
 * object holds no state, so the calls do not depend on each other or on their order.
 */
package com.seltevo.youni.common.base

import android.content.Context
import android.util.Log
import com.seltevo.youni.R
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.widget.toastCenter

/**
 * 帖子点赞、收藏、关注的工具类
 */
object ContentUtil {
    /**
     * Sends a like or unlike for one post. isLike picks both the request and the toast text: for
     * example, isLike=false with showFailToast=true shows the cancel-like failure string.
     */
    suspend fun likeContent(
        contentDataSource: ContentDataSource,
        context: Context,
        contentId: Int,
        isLike: Boolean,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        // A result that is neither Success nor Failure matches no branch and leaves the UI
        // untouched.
        when (val ret = contentDataSource.likeContent(contentId, isLike)) {
            is Success -> {
                // 更新按钮状态
                buttonStatusChange()
                // The toast comes after the callback, so the button already shows the new state
                // when the message appears.
                if (showSuccessToast) {
                    toastCenter(
                        context,
                        if (isLike)
                            context.getString(R.string.like_button_like_success_toast)
                        else
                            context.getString(R.string.like_button_cancel_like_success_toast)
                    )
                }
            }

            is Failure -> {
                // The callback is not called here, so on failure the caller's view state stays as
                // it was.
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isLike)
                            context.getString(R.string.like_button_like_fail_toast)
                        else
                            context.getString(R.string.like_button_cancel_like_fail_toast)
                    )
                }
            }
        }
    }

    /**
     * Follows the same flow as likeContent but for saving a post. isCollect chooses between the
     * collect and cancel-collect request and strings.
     */
    suspend fun collectContent(
        contentDataSource: ContentDataSource,
        context: Context,
        contentId: Int,
        isCollect: Boolean,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        when (val ret = contentDataSource.collectContent(contentId, isCollect)) {
            is Success -> {
                buttonStatusChange()
                if (showSuccessToast) {
                    toastCenter(
                        context,
                        if (isCollect)
                            context.getString(R.string.collect_button_collect_success_toast)
                        else
                            context.getString(R.string.collect_button_cancel_collect_success_toast)
                    )
                }
            }

            is Failure -> {
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isCollect)
                            context.getString(R.string.collect_button_collect_fail_toast)
                        else
                            context.getString(R.string.collect_button_cancel_collect_fail_toast)
                    )
                }
            }
        }
    }

    /**
     * Likes a comment rather than a post, yet reuses the post like strings, so users see the same
     * toast text for both.
     */
    suspend fun likeContentComment(
        contentDataSource: ContentDataSource,
        context: Context,
        commentId: Int,
        isLike: Boolean,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        // Logs the id and the direction before the request, so each attempt is recorded even when
        // it then fails.
        Log.d("ContentUtil", "likeContentComment: commentId=$commentId, isLike=$isLike")
        when (val ret = contentDataSource.likeContentComment(commentId, isLike)) {
            is Success -> {
                buttonStatusChange()
                if (showSuccessToast) {
                    toastCenter(
                        context,
                        if (isLike)
                            context.getString(R.string.like_button_like_success_toast)
                        else
                            context.getString(R.string.like_button_cancel_like_success_toast)
                    )
                }
            }

            is Failure -> {
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isLike)
                            context.getString(R.string.like_button_like_fail_toast)
                        else
                            context.getString(R.string.like_button_cancel_like_fail_toast)
                    )
                }
            }
        }
    }

    /**
     * 帖子标签关注
     */
    suspend fun collectLabel(
        contentDataSource: ContentDataSource,
        context: Context,
        label: String,
        isCollect: Boolean,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        // Following a label uses the focus strings shared with FocusUtil, not the collect strings,
        // even though the flag is named isCollect.
        when (val ret = contentDataSource.collectLabel(label, isCollect)) {
            is Success -> {
                buttonStatusChange()
                if (showSuccessToast) {
                    toastCenter(
                        context,
                        if (isCollect)
                            context.getString(R.string.focus_button_focus_success_toast)
                        else
                            context.getString(R.string.focus_button_cancel_focus_success_toast)
                    )
                }
            }

            is Failure -> {
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isCollect)
                            context.getString(R.string.focus_button_focus_fail_toast)
                        else
                            context.getString(R.string.focus_button_cancel_focus_fail_toast)
                    )
                }
            }
        }
    }
}
