/*
 * Does nothing when invoked, serving as a shared singleton parameterless callback.
 */
package com.seltevo.youni.common.compose

internal object SearchTextFieldNoOp : () -> Unit {
    override fun invoke() {}
}
