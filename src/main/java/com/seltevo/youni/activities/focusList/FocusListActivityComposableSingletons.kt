/*
 * Composable lambdas held as fields of one object, so each caller reads the same lambda instance.
 * emptyContent and collectedLabelsTabRight draw nothing. collectedLabelsTabLeft draws the label
 * icon and then the collected-labels text. The fields are var, so assigning one changes what every
 * later reader draws.
 */
package com.seltevo.youni.activities.focusList

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R

/**
 * Shared by the whole process; its fields are read and may be reassigned from anywhere in the
 * module.
 */
internal object FocusListActivityComposableSingletons {
    // @formatter:off
    internal var emptyContent: @Composable () -> Unit = {}
    /**
     * The 8dp end padding sits inside the 36dp width. The icon draws in 28x36dp and leaves an 8dp
     * gap before the label.
     */
    internal var collectedLabelsTabLeft: @Composable () -> Unit = {
        Image(
            modifier = Modifier.width(36.dp).height(36.dp).padding(end = 8.dp),
            painter = painterResource(id = R.mipmap.icon_label),
            contentDescription = null,
        )
        Text(
            text = stringResource(id = R.string.focus_list_ac_collected_labels),
            color = Color.Black,
            fontSize = 15.sp,
        )
    }
    /**
     * Empty slot; invoking it adds nothing to the layout.
     */
    internal var collectedLabelsTabRight: @Composable () -> Unit = {}
    // @formatter:on
}
