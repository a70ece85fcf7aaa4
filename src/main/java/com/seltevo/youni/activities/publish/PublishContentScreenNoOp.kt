/*
 * Private function object whose invoke does nothing, a no-op callback.
 */
package com.seltevo.youni.activities.publish

private object PublishContentScreenNoOp : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
