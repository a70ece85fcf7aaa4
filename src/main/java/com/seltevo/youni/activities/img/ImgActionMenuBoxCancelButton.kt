/*
 * Renders the cancel row of the image action menu: a full-width, 49dp tall box with the label
 * "取消". Clicking it runs a remembered ImgActionMenuBoxCancelClick, which reports
 * InfluencePopState.Exiting through the supplied callback.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.dialogButtonTextColor

class ImgActionMenuBoxCancelButton constructor(private val popUpControlUpdate: (InfluencePopState) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on the callback, so the click handler is rebuilt only when a different callback is
        // passed, and stays the same object across other recompositions.
        val imgActionMenuBoxCancelClick = remember(popUpControlUpdate) {
            ImgActionMenuBoxCancelClick(popUpControlUpdate)
        }

        Box(
            modifier = Modifier.fillMaxWidth().height(49.dp).clickable(
                interactionSource, null, true, null, null, imgActionMenuBoxCancelClick
            ), contentAlignment = Alignment.Center
        ) {
            Text("取消", color = dialogButtonTextColor, fontSize = 18.5.sp)
        }
    }
}
