/*
 * Action that logs and then launches the self passcode activity. myPasscode builds a fresh
 * instance and invokes it at once rather than keeping it.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import android.util.Log
import com.seltevo.youni.activities.selfPasscode.launchSelfPasscodeActivity

internal class MyPasscodeShareAction(
    private val context: Context) : () -> Unit {
    override fun invoke() {
        Log.d("BottomMenu", "MY PASSCODE SHARE")
        launchSelfPasscodeActivity(context)
    }
}

internal fun myPasscode(context: Context) = MyPasscodeShareAction(context).invoke()
