/*
 * Passes the inverse of isFocus to syncFocusStatus. The BooleanRef is read on each call, so later
 * changes to it are seen.
 */
package com.seltevo.youni.common.compose

import kotlin.jvm.internal.Ref

internal class FocusButtonToggleFocus(
    private val syncFocusStatus: (Boolean) -> Unit,
    private val isFocus: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        syncFocusStatus(isFocus.element.not())
    }
}
