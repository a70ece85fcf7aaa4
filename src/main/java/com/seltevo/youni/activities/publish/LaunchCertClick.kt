/*
 * Click handler that starts the certification launch and ignores the Job it returns.
 */
package com.seltevo.youni.activities.publish

import kotlinx.coroutines.Job

class LaunchCertClick(
    private val launchCertActivity: () -> Job,
) : () -> Unit {
    override fun invoke() {
        launchCertActivity.invoke()
    }
}
