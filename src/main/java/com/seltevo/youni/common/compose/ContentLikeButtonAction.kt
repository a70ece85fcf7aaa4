/*
 * Sends a like or unlike request for a content item and, on success, updates the button and
 * possibly the author's influence score. Local mode writes the caller's flag, icon and count
 * states, while external mode passes the new state to buttonStatusUpdate. Both modes set
 * finalLike, which the influence step uses, and that step runs only when the given account
 * authored the content.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import com.seltevo.youni.R
import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ContentDataSource

internal suspend fun contentLikeButtonClick(
    contentDataSource: ContentDataSource,
    context: Context,
    content: Content,
    useSelfState: Boolean,
    isLike: MutableState<Boolean>,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    account: Account?,
    info: AccountInfluenceInfo?,
    updateInfluenceFunc: (AccountInfluenceInfo) -> Unit,
    isLikeIconSource: MutableState<Int>,
    likeCount: MutableState<Int>
) {
    // Taken once, so a second tap before the first callback asks for the same state.
    val newLike = if (useSelfState) !isLike.value else !content.isLike
    // Only a failure shows a toast; the lambda holds the updates made after success.
    ContentUtil.likeContent(
        contentDataSource,
        context,
        content.id,
        newLike,
        showSuccessToast = false,
        showFailToast = true,
        buttonStatusChange = {
            Log.d(
                "ContentLikeButton",
                "buttonStatusChange count=${content.likeCount} target=${content.isLike}"
            )

            var finalLike = false
            // 成功后更新UI
            if (useSelfState) {
                // 当前自身状态管理. A repeated request's callback finds its state already shown.
                if (isLike.value == newLike) return@likeContent
                isLike.value = newLike
                // Kept so the influence step below sees the state this request applied.
                finalLike = isLike.value

                if (isLike.value) {
                    isLikeIconSource.value = R.mipmap.icon_liked
                    likeCount.value += 1
                } else {
                    isLikeIconSource.value = R.mipmap.icon_like
                    likeCount.value -= 1
                }
            } else {
                // 由外部管理
                buttonStatusUpdate(BottomMenuButtonType.Like, !content.isLike)
                // Matches the value sent to buttonStatusUpdate, since content itself is not
                // changed here.
                finalLike = !content.isLike
            }

            // 更新个人影响力
            account?.let { account ->
                if (content.author.account == account) {
                    // A null account or null info skips the influence update.
                    info?.let { it1 ->
                        val newInfluence = it1.influence + (if (!finalLike) -1 else 1)
                        val newAccountInfluenceInfo =
                            it1.copy(influence = newInfluence)
                        // The info passed in stays unchanged, and the caller receives the copy
                        // with only influence replaced.
                        updateInfluenceFunc(newAccountInfluenceInfo)
                    }
                }
            }
        }
    )
}
