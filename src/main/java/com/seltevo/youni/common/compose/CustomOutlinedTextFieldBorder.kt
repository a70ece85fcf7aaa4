package com.seltevo.youni.common.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

// Border drawn around the outlined text field; border thicknesses use the material defaults.
@OptIn(ExperimentalMaterialApi::class)
internal fun CustomOutlinedTextFieldBorder(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    shape: Shape,
): @Composable () -> Unit = {
    TextFieldDefaults.BorderBox(
        enabled,
        isError,
        interactionSource,
        colors,
        shape,
    )
}
