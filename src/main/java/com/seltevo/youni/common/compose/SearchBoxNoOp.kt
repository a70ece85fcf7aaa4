/*
 * Takes no arguments and does nothing, as one shared singleton callback.
 */
package com.seltevo.youni.common.compose

internal object SearchBoxNoOp : () -> Unit {
    override fun invoke() {}
}
