/*
 * Lets callers write IndexedPasscodeVerifyRecordItem(index, data) in composable code to draw one
 * PasscodeVerifyRecordItem for data.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.runtime.Composable
import com.seltevo.youni.activities.notice.items.PasscodeVerifyRecordItem
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData

internal object IndexedPasscodeVerifyRecordItem {
    @Composable
    operator fun invoke(index: Int, data: OpenYPassVerifyPageData) {
        PasscodeVerifyRecordItem(data)
    }
}
