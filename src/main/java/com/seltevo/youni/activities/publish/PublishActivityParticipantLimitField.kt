/*
 * Builds a single-line number-keyboard input for the participant limit, giving
 * CommonInputTextField a cut function that drops a trailing non-digit and a setter bound to the
 * same state. Both lambdas are remembered per state object, so recompositions reuse them.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.CommonInputTextField
import com.seltevo.youni.util.CharacterUtil

@Composable
fun PublishActivityParticipantLimitField(activityParticipantLimitStr: MutableState<String>) {
  // Drops a newly typed trailing character when it is not a digit.
  val valueUpdateFunc: (String) -> String = remember(activityParticipantLimitStr) {
    { it: String ->
      if (
        activityParticipantLimitStr.value.length < it.length && !CharacterUtil.isDigit(it.last())
      ) {
        it.substring(0, it.length - 1)
      } else {
        it
      }
    }
  }

  CommonInputTextField(
    initValue = activityParticipantLimitStr.value,
    placeholderText = stringResource(id = R.string.publish_activity_participant_limit_hint),
    onValueUpdate =
      remember(activityParticipantLimitStr) {
        PublishActivityParticipantLimitSetter(activityParticipantLimitStr)
      },
    singleLine = true,
    valueCutFunc = valueUpdateFunc,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
  )
}
