/*
 * Builds callbacks that a bottom menu invokes with a button type and a boolean result, turning
 * that result into an updated copy of a person's relation and influence info, a content item, or
 * an activity. Each factory captures the objects passed to it, and the returned lambda copies
 * them, changes the copy and passes it to a caller-supplied update function. Every invocation
 * starts from the captured objects rather than from the last copy reported, so callers need a
 * fresh callback once their state changes. Button types without a branch are ignored.
 */
package com.seltevo.youni.common.base

import android.util.Log
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.content.Content

object BottomUtil {

    /**
     * Only Focus and Black are handled. The influence callback defaults to a no-op, so callers
     * that don't track counts can omit it.
     */
    fun getPersonButtonStatusUpdateFunc(
        accountDetailInfo: AccountDetailInfo,
        accountRelationStatus: AccountRelationStatus,
        influenceInfo: AccountInfluenceInfo,
        updateAccountDetailInfoFunc: (AccountDetailInfo) -> Unit,
        updateAccountRelationStatusFunc: (AccountRelationStatus) -> Unit,
        updateInfluenceInfoFunc: (AccountInfluenceInfo) -> Unit = {},
    ): (BottomMenuButtonType, Boolean) -> Unit {
        return { types: BottomMenuButtonType, result: Boolean ->
            Log.d("BottomUtil", "PersonButton $types $result")
            when (types) {
                BottomMenuButtonType.Focus -> {
                    // updateFocus is applied to a new instance, so the captured status object is
                    // not the one passed to updateFocus.
                    val newAccountRelationStatus = accountRelationStatus.copy()
                    newAccountRelationStatus.updateFocus(result)
                    updateAccountRelationStatusFunc(newAccountRelationStatus)
                    // The focused count moves by one in the direction of the result: with focused
                    // 10, true gives 11 and false gives 9.
                    val focusCountUpdate = if (result) {
                        1
                    } else {
                        -1
                    }
                    val newInfluenceInfo = influenceInfo.copy(focused = influenceInfo.focused + focusCountUpdate)
                    updateInfluenceInfoFunc(newInfluenceInfo)
                }

                BottomMenuButtonType.Black -> {
                    val newAccountRelationStatus = accountRelationStatus.copy()
                    // updateBlack reports whether it succeeded. Only then is the focused count
                    // lowered by one, and never raised. The relation status is reported whether or
                    // not it succeeded.
                    val success = newAccountRelationStatus.updateBlack(result)
                    if (success) {
                        val newInfluenceInfo = influenceInfo.copy(focused = influenceInfo.focused - 1)
                        updateInfluenceInfoFunc(newInfluenceInfo)
                    }
                    updateAccountRelationStatusFunc(newAccountRelationStatus)
                }

                else -> {}
            }

        }
    }

    fun getContentButtonStatusUpdateFunc(
        content: Content,
        updateContent: (Content) -> Unit,
    ): (BottomMenuButtonType, Boolean) -> Unit {
        // The copy is made on every invocation, so each button press reports its own new Content
        // instance.
        return { types: BottomMenuButtonType, result: Boolean ->
            val tempContent = content.copy()
            Log.d("BottomUtil", "ContentButton $types $result")
            Log.d("BottomUtil", "ContentButton content ${content.getLikeAndCollectInfoStr()}")
            when (types) {
                BottomMenuButtonType.Like -> {
                    tempContent.isLike = result
                    if (tempContent.isLike) {
                        // Counts are not computed here by adding or subtracting. They are read
                        // from the liked or cancelled values already held on the content, so
                        // toggling the same way twice yields the same count.
                        tempContent.likeCount = tempContent.likedCount
                    } else {
                        tempContent.likeCount = tempContent.cancelLikedCount
                    }
                    Log.d("BottomUtil", "ContentButton like update tempContent ${tempContent.getLikeAndCollectInfoStr()}")
                    updateContent(tempContent)
                }

                BottomMenuButtonType.Collect -> {
                    tempContent.isCollected = result
                    if (tempContent.isCollected) {
                        // Collect uses the same pattern as Like, choosing between collectedCount
                        // and cancelCollectedCount.
                        tempContent.collectCount = tempContent.collectedCount
                    } else {
                        tempContent.collectCount = tempContent.cancelCollectedCount
                    }
                    Log.d("BottomUtil", "ContentButton collect update tempContent ${tempContent.getLikeAndCollectInfoStr()}")
                    updateContent(tempContent)
                }

                BottomMenuButtonType.Focus -> {
                    // Focus and Black changes are delegated to the content itself, and the count
                    // fields are left untouched.
                    tempContent.updateAuthorFocus(result)
                    updateContent(tempContent)
                }

                BottomMenuButtonType.Black -> {
                    tempContent.updateAuthorBlack(result)
                    updateContent(tempContent)
                }
                else -> {}
            }
            Log.d("BottomUtil", "After Update ${tempContent.getLikeAndCollectInfoStr()}")
        }
    }

    fun getYouniActivityButtonStatusUpdateFunc(
        youniActivity: YouniActivity,
        updateYouniActivity: (YouniActivity) -> Unit,
    ): (BottomMenuButtonType, Boolean) -> Unit {
        // Unlike Content, an activity has no Like branch.
        return { types: BottomMenuButtonType, result: Boolean ->
            val tempYouniActivity = youniActivity.copy()
            Log.d("BottomUtil", "ActivityButton $types $result")
            when (types) {
                BottomMenuButtonType.Collect -> {
                    tempYouniActivity.isCollected = result
                    if (tempYouniActivity.isCollected) {
                        // Collect count is adjusted arithmetically from the captured value: with
                        // collectCount 5, true gives 6 and false gives 4.
                        tempYouniActivity.collectCount = tempYouniActivity.collectCount + 1
                    } else {
                        tempYouniActivity.collectCount = tempYouniActivity.collectCount - 1
                    }
                    updateYouniActivity(tempYouniActivity)
                }

                BottomMenuButtonType.Focus -> {
                    tempYouniActivity.updateAuthorFocus(result)
                    updateYouniActivity(tempYouniActivity)
                }

                BottomMenuButtonType.Black -> {
                    tempYouniActivity.updateAuthorBlack(result)
                    updateYouniActivity(tempYouniActivity)
                }
                else -> {}
            }
            Log.d("BottomUtil", "After Update $tempYouniActivity")
        }
    }
}
