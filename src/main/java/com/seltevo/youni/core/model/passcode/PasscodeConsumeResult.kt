/*
 * Carries the outcome of consuming a passcode: an action name, its parsed type and raw data, plus
 * page payloads.
 */
package com.seltevo.youni.core.model.passcode

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType

data class PasscodeConsumeResult(
    val resultAction: String,
    val resultActionType: PasscodeResultActionType,
    val resultActionData: String,
    var openPersonPageData: Account = Account(0, AccountType.Unknown, 0),
    var openPasscodeInvalidPageData: OpenPasscodeInvalidPageData = OpenPasscodeInvalidPageData(),
    var openYPassVerifyPageData: OpenYPassVerifyPageData = OpenYPassVerifyPageData()
)
