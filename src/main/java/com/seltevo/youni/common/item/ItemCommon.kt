/*
 * Builds shared list-item modifiers: a fixed-size notice-card modifier and a row modifier whose
 * padding and height scale with a Dp unit passed in by the caller.
 */
package com.seltevo.youni.common.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

object ItemCommon {

    // Inline Element Padding
    val inlinePadding = 2.5.dp

    // 公告卡片上的元素和周围的间距
    val noticeModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = itemStartPadding,
            top = 3.dp,
            end = itemStartPadding,
            bottom = 3.dp,
        ).height(72.dp)

    /**
     * Padding comes before height, so height sizes the inner area: unitDp = 1.dp gives 17dp side
     * and 10dp vertical padding around 50dp of content, 70dp tall overall.
     */
    fun getItemRowModifier(unitDp: Dp): Modifier {
        return Modifier.fillMaxWidth()
            .padding(
            horizontal = itemHorizontalPaddingUnitDp * unitDp,
            vertical = itemVerticalPaddingUnitDp * unitDp
            ).height(unitDp * itemAvatarUnitDp)
    }
}
