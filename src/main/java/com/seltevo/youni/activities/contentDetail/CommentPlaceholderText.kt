/*
 * Shows the placeholder of the current comment box config at 13 sp; reading the state value here
 * makes the text recompose whenever the config is replaced.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.seltevo.youni.common.compose.CommentBoxConfig

@Composable fun CommentPlaceholderText(commentBoxConfig: MutableState<CommentBoxConfig>) {
    Text(text = commentBoxConfig.value.placeHolder, fontSize = 13.sp)
}
