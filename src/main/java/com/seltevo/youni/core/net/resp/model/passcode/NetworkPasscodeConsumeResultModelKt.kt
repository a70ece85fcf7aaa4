/*
 * Turns a network passcode-consume reply into the domain result. The action string is mapped to an
 * action type, and that type chooses the class that Gson decodes the payload JSON into. The
 * decoded object goes on the matching field, so callers read the field that fits resultActionType.
 */
@file:JvmName("NetworkPasscodeConsumeResultModelKt")

package com.seltevo.youni.core.net.resp.model.passcode

import android.util.Log
import com.google.gson.Gson
import com.seltevo.youni.core.model.passcode.OpenPasscodeInvalidPageData
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.model.passcode.PasscodeConsumeResult
import com.seltevo.youni.core.model.passcode.PasscodeResultActionType
import com.seltevo.youni.core.net.resp.model.NetworkAcc
import com.seltevo.youni.core.net.resp.model.convertToAcc

internal fun convertToPasscodeConsumeResult(n: NetworkPasscodeConsumeResultModel): PasscodeConsumeResult {
    // Both the raw action and the raw data are kept, so action types without a dedicated field
    // still expose their payload.
    val passcodeConsumeResult = PasscodeConsumeResult(
        resultAction = n.resultAction,
        resultActionType = PasscodeResultActionType.Unknown.getEnum(n.resultAction),
        resultActionData = n.resultActionData
    )
    if (passcodeConsumeResult.resultActionType == PasscodeResultActionType.OpenPersonPage) {
        Log.d("CodeConsumeUtil", Gson().fromJson<NetworkAcc>(n.resultActionData, NetworkAcc::class.java).toString())
        // The payload is account JSON, converted into the domain account by convertToAcc;
        // malformed JSON makes Gson throw, so the whole conversion fails.
        passcodeConsumeResult.openPersonPageData = convertToAcc(Gson().fromJson<NetworkAcc>(n.resultActionData, NetworkAcc::class.java))
    } else if (passcodeConsumeResult.resultActionType == PasscodeResultActionType.OpenYPassVerifyPage) {
        // These are the only three types that get a decoded payload here.
        passcodeConsumeResult.openYPassVerifyPageData = Gson().fromJson<OpenYPassVerifyPageData>(n.resultActionData, OpenYPassVerifyPageData::class.java)
    } else if (passcodeConsumeResult.resultActionType == PasscodeResultActionType.OpenPasscodeInvalidPage) {
        passcodeConsumeResult.openPasscodeInvalidPageData = Gson().fromJson<OpenPasscodeInvalidPageData>(n.resultActionData, OpenPasscodeInvalidPageData::class.java)
    }
    // Other action types leave every payload field as the constructor set it.
    return passcodeConsumeResult
}
