package com.seltevo.youni.activities.publish

/**
 * Stateless singleton, so one shared instance serves every cancel callback.
 */
object PublishOnCancel : () -> Unit {
    override fun invoke() {
        // Cancelling needs no action
    }
}
