/*
 * Draws the activity description hint in gray at 70 percent alpha, sized by the inputFontSize the
 * caller passes in rather than the default text size.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import com.seltevo.youni.R

//活动描述提示文字
class PublishActivityDescriptionHintText(
    private val inputFontSize: TextUnit
) {
    @Composable
    fun Content() {
        Text(
            stringResource(id = R.string.publish_activity_description_hint),
            color = Color.Gray.copy(alpha = 0.7f),
            fontSize = inputFontSize
        )
    }
}
