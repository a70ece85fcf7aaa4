/*
 * Composable placeholder for the comment box that shows the current config's placeholder text at
 * 13sp.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.seltevo.youni.common.compose.CommentBoxConfig

class CommentPlaceholder(
    private val commentBoxConfigState: MutableState<CommentBoxConfig>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the state's value here makes this text recompose whenever a new CommentBoxConfig
        // is assigned.
        Text(
            this.commentBoxConfigState.value.placeHolder,
            fontSize = 13.sp
        )
    }
}
