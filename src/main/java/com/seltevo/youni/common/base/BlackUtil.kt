/*
 * Sends a black or cancel-black request for an account through BlackDataSource and reacts to the
 * result the same way as ActivityUtil. The caller's callback runs only on Success. An optional
 * message, worded by isBlack, is shown for Success or Failure, and any other result does nothing.
 */
package com.seltevo.youni.common.base

import android.content.Context
import com.seltevo.youni.R
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.widget.toastCenter

/**
 *@title:  所有操作黑名单的公共属性集
 */
object BlackUtil {
    /**
     * blackRelatedId is forwarded unchanged as the third request argument; context is used only to
     * resolve message strings.
     */
    suspend fun blackAcc(
        blackDataSource: BlackDataSource,
        blackAccId: Int,
        blackAccType: AccountType,
        blackRelatedId: Int,
        isBlack: Boolean,
        context: Context,
        showSuccessToast: Boolean = false,
        showFailToast: Boolean = false,
        buttonStatusChange: () -> Unit = {},
    ){
        // The account type is converted through getType, called on AccountType.Unknown, before the
        // request. The data source receives that converted value rather than blackAccType itself.
        val type = AccountType.Unknown.getType(blackAccType)
        when(blackDataSource.blackAcc(blackAccId, type, blackRelatedId, isBlack)){
            is Success -> {
                buttonStatusChange()
                when (showSuccessToast) {
                    true -> {
                        toastCenter(
                            context,
                            if (isBlack) {
                                context.getString(R.string.black_button_black_success_toast)
                            } else {
                                context.getString(R.string.black_button_cancel_black_success_toast)
                            }
                        )
                    }
                    else -> {}
                }
            }
            is Failure -> {
                // No callback here, so any state changed by buttonStatusChange keeps its previous
                // value after a failed request.
                if (showFailToast) {
                    toastCenter(
                        context,
                        if (isBlack) {
                            context.getString(R.string.black_button_black_fail_toast)
                        } else {
                            context.getString(R.string.black_button_cancel_black_fail_toast)
                        }
                    )
                }
            }
            else -> {}
        }
    }
}
