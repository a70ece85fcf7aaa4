/*
 * Requests a verification code for the entered phone number and, on success, drives the resend
 * button's cooldown. A failure only shows a toast. Success marks the code as sent, asks for focus
 * on the code field, hides the agreement popup and disables the button. It then counts down in the
 * caller's state once per second.
 */
package com.seltevo.youni.activities.login

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.delay
import com.seltevo.youni.core.net.resp.ResponseServerError
import kotlinx.serialization.SerializationException

suspend fun sendCodeCountdown(
    viewModel: LoginViewModel,
    context: Context,
    hideAgreementMenuPopUp: () -> Unit,
    codeSentColdMaxSeconds: Int,
    phoneNumber: MutableState<String>,
    codeSent: MutableState<Boolean>,
    codeFocusSubmit: MutableState<Boolean>,
    codeSentButtonClickedAble: MutableState<Boolean>,
    codeSentButtonColdTime: MutableState<Int>
) {
    val result = viewModel.loginDataSource.sendCode(phoneNumber.value)
    when (result) {
        is Failure -> {
            // A rejection by the server (an error code, or a body that does not parse) is reported
            // as requesting codes too often; any other failure is reported as a network problem.
            if (result.error is SerializationException || result.error is ResponseServerError) {
                toastCenter(context, "获取验证码过于频繁")
            } else {
                toastCenter(context, "请检查网络连接")
            }
            Log.d("Send Code", "req fail, res={" + result.error + "}")
        }

        is Success -> {
            codeSent.value = true
            codeFocusSubmit.value = true
            hideAgreementMenuPopUp()

            // The button stays disabled until the countdown below reaches zero.
            codeSentButtonClickedAble.value = false

            // Each pass subtracts one from the shown cold time. For example, with a maximum of 60
            // and the counter starting at 60, it reaches 0 on the 60th pass, is reset to 60 and
            // the button is enabled again.
            for (i in 1..codeSentColdMaxSeconds) {
                delay(1000L)
                codeSentButtonColdTime.value -= 1
                if (codeSentButtonColdTime.value == 0) {
                    codeSentButtonColdTime.value = codeSentColdMaxSeconds
                    codeSentButtonClickedAble.value = true
                }
            }
        }
    }
}
