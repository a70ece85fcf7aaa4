/*
 * Performs a phone-and-code login and routes the user afterwards. It picks one of three login
 * endpoints from the mode and the org/bus selection, and shows a toast on failure. On success it
 * hides the keyboard, saves the response through the view model and waits briefly. It then opens
 * either the main screen or the certification editor. It must run in a coroutine, since both the
 * network call and the pause suspend.
 */
package com.seltevo.youni.activities.login

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.seltevo.youni.activities.main.launchMainActivity
import com.seltevo.youni.activities.personInfoEditor.CertificationSubmitObj
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.toastCenter
import kotlinx.coroutines.delay
import com.seltevo.youni.core.net.resp.ResponseServerError
import kotlinx.serialization.SerializationException

suspend fun loginByCode(
    mode: String,
    viewModel: LoginViewModel,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    orgLoginAndBusLoginResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    orgAndBusSelected: MutableState<String>,
    phoneNumber: MutableState<String>,
    codeValue: MutableState<String>
) {
    // Only ORG_OR_BUS_LOGIN_MODE consults orgAndBusSelected; any other mode, or that mode with a
    // selection other than "ORG" or "BUS", falls through to the user login.
    val result = if (mode == "ORG_OR_BUS_LOGIN_MODE" && orgAndBusSelected.value == "ORG") {
        viewModel.loginDataSource.orgLoginByCode(phoneNumber.value, codeValue.value)
    } else if (mode == "ORG_OR_BUS_LOGIN_MODE" && orgAndBusSelected.value == "BUS") {
        viewModel.loginDataSource.busLoginByCode(phoneNumber.value, codeValue.value)
    } else {
        viewModel.loginDataSource.userLoginByCode(phoneNumber.value, codeValue.value)
    }
    Log.d("LoginActivity", "login result=" + result)

    when (result) {
        is Failure -> {
            Log.d("Login By Code", "req fail, error=" + result.error)
            // A rejection by the server (an error code, or a body that does not parse) is reported
            // as an invalid code; every other failure is reported as a network problem.
            if (result.error is SerializationException || result.error is ResponseServerError) {
                toastCenter(context, "手机验证码无效")
            } else {
                toastCenter(context, "请检查网络连接")
            }
        }

        is Success -> {
            keyboardController?.hide()

            // The response is saved before any screen is launched, so the login state is already
            // stored when navigation starts.
            viewModel.saveLoginResp(result.data)

            // Pauses 550 ms between saving and launching; if the coroutine is cancelled during
            // this pause, no navigation happens.
            delay(550)
            // User logins go straight to the main screen whatever the certification status; org
            // and bus logins do so only when the account is Certified.
            if (mode == "USER_LOGIN_MODE") {
                launchMainActivity(context, viewModel.bObj)
            } else if (result.data.accClaims.certification == CertificationStatus.Certified) {
                Log.d("LoginActivity", "org or bus Certified")
                launchMainActivity(context, viewModel.bObj)
            } else {
                Log.d(
                    "LoginActivity",
                    "org or bus Uncertified or CertificationNotPassed or CertificationInProcess"
                )
                // Any other certification status opens the certification editor with an empty
                // initial value, passing the account type and current status; its result comes
                // back through the given launcher.
                launchAccountDetailInfoItemEditorActivity(
                    context,
                    orgLoginAndBusLoginResultLauncher,
                    DetailInfoType.Certification,
                    "",
                    CertificationSubmitObj(
                        result.data.accClaims.account.accType,
                        result.data.accClaims.certification
                    )
                )
            }
        }
    }
}
