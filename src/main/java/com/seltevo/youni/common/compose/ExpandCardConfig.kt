/*
 * Bundles optional back and button image IDs, 0 by default, with a click handler.
 */
package com.seltevo.youni.common.compose

import androidx.annotation.DrawableRes

data class ExpandCardConfig(
    @DrawableRes val backImgResId: Int = 0,
    @DrawableRes val buttonImgResId: Int = 0,
    val buttonClicked: () -> Unit = {}
)
