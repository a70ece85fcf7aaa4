/*
 * Shows the expected start time from the given state, or a faded gray hint string when that value
 * is empty or only whitespace.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.seltevo.youni.R

@Composable
fun PublishActivityExpectedStartTimeText(activityExpectedStartTime: MutableState<String>) {
  // A value made only of spaces counts as blank, so it shows the hint too.
  if (activityExpectedStartTime.value.isNotBlank()) {
    Text(text = activityExpectedStartTime.value)
  } else {
    Text(
      text = stringResource(id = R.string.publish_activity_expected_start_time_hint),
      color = Color.Gray.copy(alpha = .7f)
    )
  }
}
