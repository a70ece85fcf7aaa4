/*
 * Builds the report screen's top bar, titled from a string resource chosen by the view model's
 * entity type, with a back arrow whose click calls onFinish.
 */
package com.seltevo.youni.activities.setting.report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.seltevo.youni.common.AppBar

@Composable
internal fun ReportAppBar(
    viewModel: ReportViewModel,
    onFinish: () -> Unit
) {
    val title = stringResource(id = getEntityTypeTitleResId(viewModel.entityType))
    AppBar(
        title,
        leftIcon = Icons.Default.ArrowBackIos,
        onLeftClick = { onFinish() }
    )
}
