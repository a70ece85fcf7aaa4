/*
 * A private zero-argument callback whose invoke does nothing.
 */
package com.seltevo.youni.activities.publish

private object PublishActivityNoOp : () -> Unit {
    override fun invoke() {

    }
}
