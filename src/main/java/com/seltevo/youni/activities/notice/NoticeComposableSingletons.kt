/*
 * Fixed composable lambdas for the notice screens, created once when the object is first accessed,
 * so every reader gets the same instance rather than a new lambda. Most take no parameters and
 * only call a composable; one forwards a record index and its data.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData

// Shared composable lambda instances, each wrapping one of the composable body objects.
object NoticeComposableSingletons {
    internal val passcodeVerifyNoticeTitle: @Composable () -> Unit = { PasscodeVerifyNoticeTitle() }
    internal val noticeEmptySlot: @Composable () -> Unit = { NoticeEmptySlot() }
    /**
     * Calling NoticeLambda7() runs that object's invoke operator, and lambda_3, lambda_5,
     * lambda_7, lambda_9 and lambda_11 all end up calling BlankSpacer.
     */
    internal val lambda_3: @Composable () -> Unit = { NoticeLambda7() }
    internal val activityNoticeEmptyState: @Composable () -> Unit = { ActivityNoticeEmptyState() }
    internal val lambda_5: @Composable () -> Unit = { NoticeLambda9() }
    internal val likeAndCollectNoticeEmptyState: @Composable () -> Unit = { LikeAndCollectNoticeEmptyState() }
    internal val lambda_7: @Composable () -> Unit = { NoticeLambda11() }
    internal val newFocusNoticeEmptyState: @Composable () -> Unit = { NewFocusNoticeEmptyState() }
    internal val lambda_9: @Composable () -> Unit = { NoticeLambda13() }
    internal val commentAtNoticeEmptyState: @Composable () -> Unit = { CommentAtNoticeEmptyState() }
    internal val lambda_11: @Composable () -> Unit = { NoticeLambda3() }
    internal val passcodeVerifyRecordEmptyState: @Composable () -> Unit = { PasscodeVerifyRecordEmptyState() }
    /**
     * This is the only entry that takes arguments, and it passes the index and page data
     * unchanged, in the same order, to IndexedPasscodeVerifyRecordItem.
     */
    internal val indexedPasscodeVerifyRecordItem: @Composable (Int, OpenYPassVerifyPageData) -> Unit =
        { index, data -> IndexedPasscodeVerifyRecordItem(index, data) }
}
