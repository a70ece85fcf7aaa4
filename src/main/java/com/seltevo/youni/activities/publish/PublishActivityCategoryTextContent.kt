/*
 * Shows the chosen activity category, or a greyed hint string when none is set, rereading the
 * shared state on each composition.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R

//分类内容文字
class PublishActivityCategoryTextContent(
    private val activityCategory: MutableState<String>
) {
    @Composable
    fun Content() {
        // isNotBlank treats whitespace-only text as unset, so a value of "  " falls to the hint
        // branch.
        if (activityCategory.value.isNotBlank()) {
            Text(activityCategory.value)
        } else {

            Text(
                stringResource(id = R.string.publish_activity_category_hint),
                color = Color.Gray.copy(alpha = 0.7f),
            )


        }
    }
}
