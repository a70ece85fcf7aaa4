package com.seltevo.youni.activities.login

import androidx.activity.result.ActivityResult

/**
 * Receives the certification editor's result; no state changes for any result code.
 */
fun handleOrgAndBusResult(result: ActivityResult) {
    // The result code is read but not acted upon
    result.resultCode
}
