/*
 * Renders the confirm row of the image action menu with a label chosen by the caller. Its
 * remembered ImgActionMenuBoxConfirmClick runs actionSubmit first and then requests
 * InfluencePopState.Exiting. If actionSubmit throws, the exit request is never made and the menu
 * stays open.
 */
package com.seltevo.youni.activities.img

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.dialogButtonTextColor

class ImgActionMenuBoxConfirmButton constructor(
    private val actionSubmit: () -> Unit,
    private val popUpControlUpdate: (InfluencePopState) -> Unit,
    private val actionTitle: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on both callbacks. The title is not a key because the click handler never reads
        // it.
        val imgActionMenuBoxConfirmClick = remember(actionSubmit, popUpControlUpdate) {
            ImgActionMenuBoxConfirmClick(actionSubmit, popUpControlUpdate)
        }

        Box(
            modifier = Modifier.fillMaxWidth().height(49.dp).clickable(
                interactionSource, null, true, null, null, imgActionMenuBoxConfirmClick
            ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                actionTitle,
                color = if (actionTitle == "确认删除") Color.Red else dialogButtonTextColor,
                fontSize = 18.5.sp
            )
        }
    }
}
