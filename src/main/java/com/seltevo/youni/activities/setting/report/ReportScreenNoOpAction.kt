/*
 * A single stateless instance that can be passed wherever a () -> Unit callback is required.
 */
package com.seltevo.youni.activities.setting.report

/**
 * 不执行操作的回调
 */
private object ReportScreenNoOpAction : () -> Unit {
    override fun invoke() {

    }
}
