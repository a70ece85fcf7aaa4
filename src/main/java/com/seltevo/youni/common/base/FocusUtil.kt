/*
 * Sends a follow or unfollow request for an account through FocusDataSource and reacts to the
 * outcome the same way ContentUtil does. On Success the caller's buttonStatusChange callback runs
 * first, then a centred toast if showSuccessToast is set. On Failure only the optional failure
 * toast appears and the callback is skipped. The account type is converted before the call, and
 * the other arguments are passed through.
 */
package com.seltevo.youni.common.base

import android.content.Context
import com.seltevo.youni.R
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.widget.toastCenter

/**
 * 关注功能工具类
 */
object FocusUtil {
    /**
     * 关注
     * @param focusAccId 被关注的人id
     * @param huanxinUsername 被关注的人环信id，可以不传
     * @param isForce 是否强制，默认为false
     */
    suspend fun focusAcc(
        focusDataSource: FocusDataSource,
        focusAccId: Int,
        focusAccType: AccountType,
        focusRelatedId: Int,
        isFocus: Boolean,
        context: Context,
        huanxinUsername: String = "",
        isForce: Boolean = false,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {}
    ) {
        // focusAccType goes through AccountType.Unknown.getType before it is sent. huanxinUsername
        // and isForce are forwarded unchanged, and in this call isFocus is passed after
        // huanxinUsername.
        when (
            val ret = focusDataSource.focusAcc(
                focusAccId,
                AccountType.Unknown.getType(focusAccType),
                focusRelatedId,
                huanxinUsername,
                isFocus,
                isForce
            )
        ) {
            is Success -> {
                // 更新按钮状态
                buttonStatusChange()
                // The toast wording comes from the same focus strings that collectLabel uses,
                // chosen by isFocus.
                if (showSuccessToast) {
                    toastCenter(
                        context,
                        if (isFocus)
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
                        if (isFocus)
                            context.getString(R.string.focus_button_focus_fail_toast)
                        else
                            context.getString(R.string.focus_button_cancel_focus_fail_toast)
                    )
                }
            }
        }
    }
}
