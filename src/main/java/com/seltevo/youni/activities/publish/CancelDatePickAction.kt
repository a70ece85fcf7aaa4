/*
 * No-op cancel handler for the date pickers, so closing a picker changes no state.
 */
package com.seltevo.youni.activities.publish

/**
 * 取消时间选择
 */
internal object CancelDatePickAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
