/*
 * Forwards each call to the finish callback given by the caller.
 */
package com.seltevo.youni.activities.activityDetail

class FinishScreenAction(
    private val onFinish: () -> Unit
) {
    operator fun invoke() {
        onFinish.invoke()
    }
}
