/*
 * Renders one box per ReportType except Unknown, in enum order, and marks the type held in the
 * shared state. A tap writes the chosen type back to that state.
 */
package com.seltevo.youni.activities.setting.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.seltevo.youni.core.model.sys.ReportType

@Composable
internal fun ReportTypeOptions(reportType: MutableState<ReportType>) {
    ReportType.values().forEach {
        if (it != ReportType.Unknown) {
            ReportTypeBox(it, reportType.value == it) { chosenType ->
                reportType.value = chosenType
            }
        }
    }
}
