/*
 * Hilt-injected view model that forwards scanned code text to CodeConsumeUtil, together with
 * itself, the caller's context and its injected AccDataSource.
 */
package com.seltevo.youni.activities.codeScanner

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.seltevo.youni.core.model.passcode.PasscodeConsumeActionType
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.util.barcode.CodeConsumeUtil

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CustomCodeScannerViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Callers that pass only context and text get the Query action by default.
     */
    fun consumeQrCode(
        context: Context,
        codeText: String,
        consumeAction: PasscodeConsumeActionType = PasscodeConsumeActionType.Query
    ) {
        // The view model itself goes in as the first argument.
        CodeConsumeUtil.consumeQrCode(
            this,
            context,
            accDataSource,
            codeText,
            consumeAction,
        )
    }
}
