/*
 * A stateless singleton accepted wherever a (ReportType) -> Unit callback is expected.
 */
package com.seltevo.youni.activities.setting.report

import com.seltevo.youni.core.model.sys.ReportType

/**
 * 不执行操作的回调
 */
private object ReportTypeSelectNoOp : (ReportType) -> Unit {

    override fun invoke(type: ReportType) {

    }
}
