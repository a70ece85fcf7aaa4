/*
 * Shows the grey placeholder prompt for the report description, using the font size the caller
 * passes in.
 */
package com.seltevo.youni.activities.setting.report

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit

import com.seltevo.youni.R
import com.seltevo.youni.common.compose.baseGreyColor

@Composable
private fun ReportPlaceholderText(
    inputFontSize: TextUnit
) {
    Text(
        stringResource(R.string.setting_report_description_placeholder), color = baseGreyColor,
        fontSize = inputFontSize
    )
}
