/*
 * Sends a scanned code's text to the account data source on a view model's coroutine and opens a
 * screen chosen by the result. The work runs on the IO dispatcher after an optional delay. On
 * success, the result's action type picks a person page, a pass-verify page, an invalid-code page,
 * a web page or a fallback error page. Any failure opens the error page.
 */
package com.seltevo.youni.util.barcode

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.seltevo.youni.R
import com.seltevo.youni.activities.passConsumeInfo.launchPassConsumeInfoActivity
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.activities.webView.launchWebViewActivity
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.model.passcode.PasscodeConsumeActionType
import com.seltevo.youni.core.model.passcode.PasscodeConsumeResult
import com.seltevo.youni.core.model.passcode.PasscodeResultActionType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CodeConsumeUtil {
    fun consumeQrCode(
        viewModel: ViewModel,
        context: Context,
        accDataSource: AccDataSource,
        codeText: String,
        consumeAction: PasscodeConsumeActionType,
        delayMill: Long = 0
    ) {
        // Tied to viewModelScope, so clearing the view model cancels the pending delay and
        // request, and no screen is opened.
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // With the default of 0 this returns at once; a caller passing 500 waits half a
                // second before the request is sent.
                delay(delayMill)

                // Only Success and Failure are handled; on Success, the returned data drives every
                // screen choice below.
                when (val result = accDataSource.consumePasscode(codeText, consumeAction)) {
                    is Success -> {
                        Log.d("CodeConsumeUtil", "qr code consume result: ${Gson().toJson(result.data)}")
                        if (result.data.resultActionType == PasscodeResultActionType.OpenPersonPage) {
                            launchPersonActivity(context, result.data.openPersonPageData)
                        } else if (result.data.resultActionType == PasscodeResultActionType.OpenYPassVerifyPage) {
                            // Writes the scanned text into the verify page data before launch so
                            // that page receives the same code that was consumed.
                            result.data.openYPassVerifyPageData.codeText = codeText
                            launchPassConsumeInfoActivity(context, "", 0, listOf(), PasscodeResultActionType.OpenYPassVerifyPage, result.data.openYPassVerifyPageData)
                        } else if (result.data.resultActionType == PasscodeResultActionType.OpenPasscodeInvalidPage) {

                            // The invalid page gets a fixed title, an error image and the hint
                            // message from the result as its only line.
                            launchPassConsumeInfoActivity(context, "出错了", R.mipmap.pass_code_error, listOf(result.data.openPasscodeInvalidPageData.errorHintMsg), PasscodeResultActionType.OpenPasscodeInvalidPage, result.data.openYPassVerifyPageData)
                        } else if (result.data.resultActionType == PasscodeResultActionType.OpenPasscodeWebPage) {
                            launchWebViewActivity(context, result.data.resultActionData)
                        } else {
                            // Any other action type falls back to the invalid-code page with a
                            // fixed message instead of the result's hint.
                            launchPassConsumeInfoActivity(context, "出错了", R.mipmap.pass_code_error, listOf("二维码无法识别"), PasscodeResultActionType.OpenPasscodeInvalidPage, result.data.openYPassVerifyPageData)
                        }
                    }
                    is Failure -> {
                        Log.d("PointViewModel", "get pass code fail")
                        // Show the error page
                        launchPassConsumeInfoActivity(context, "出错了", R.mipmap.pass_code_error, listOf("二维码无法识别"), PasscodeResultActionType.OpenPasscodeInvalidPage, OpenYPassVerifyPageData())
                    }
                }

            }
        }
    }
}
