/*
 * Defines the item look: Int counts that callers multiply by a Dp unit, fixed dp and sp sizes, a
 * light color set, text styles, and YouniTheme, which applies those colors and youniTypography to
 * its content through MaterialTheme.
 */
package com.seltevo.youni.common.item

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.ui.youniFontFamily
import com.seltevo.youni.ui.youniTypography

/**
 * Counts named UnitDp carry no unit of their own; callers multiply them by a Dp unit, as
 * getItemRowModifier does with the two padding counts and itemAvatarUnitDp.
 */
const val itemHorizontalPaddingUnitDp: Int = 17
const val itemVerticalPaddingUnitDp: Int = 10
const val itemImgUnitDp: Int = 50
const val itemImgRoundedCornerUnitDp: Int = 2

// 头像尺寸
const val itemAvatarUnitDp: Int = 50

// 头像和标题间距
const val itemAvatarEndPaddingUnitDp = 6

// 认证 icon
const val itemCertIconUnitDp = 13
const val itemCertIconPaddingUnitDp = 3

// 列表最底部的空白
const val itemListBlankUnitDp : Int = 80

// 固定留给各个 item 的起始空白
val itemStartPadding = 9.5.dp

val noticeItemDateStrLetterSpacing = 0.25.sp
val cardItemDateStrLetterSpacing = 0.4.sp

/**
 * Colors not named here keep the lightColors defaults.
 */
val itemColors: Colors = lightColors(
    primary = Color.Black,
    secondary = Color(0xFFFF8B0E),
    surface = Color.White,
    background = Color.White
)


// Item's title style
val itemBoldTitleStyle : TextStyle = TextStyle(
    color = Color.Black,
    fontSize = 12.5.sp,
    fontWeight = FontWeight.W600,
    fontFamily = youniFontFamily,
)

val itemTitleStyle = TextStyle(
    color = Color.Black,
    fontSize = 12.5.sp,
    fontWeight = FontWeight.W500,
    fontFamily = youniFontFamily,
)

val itemCertIconSize = 19.dp
val itemCertIconStartPadding = 4.dp

// Subtitle Style：比如「用户行为、同城」和「xx分钟前」
val itemSubTitleFontSize = 10.7.sp
/**
 * Has the same color, size, weight and family as itemSubTitleSpanStyle below, so subtitle text
 * matches whether it is styled whole or as a span; change both together.
 */
val itemSubTitleStyle = TextStyle(
    color = baseGreyColor,
    fontSize = itemSubTitleFontSize,
    fontWeight = FontWeight.W300,
    fontFamily = youniFontFamily
)
val itemSubTitleSpanStyle = SpanStyle(
    color = baseGreyColor,
    fontSize = itemSubTitleFontSize,
    fontWeight = FontWeight.W300,
    fontFamily = youniFontFamily
)

val sepLineColor = Color(0xFFFBFAFA)

/**
 * Content picks up itemColors and youniTypography only when it is composed inside this wrapper.
 */
@Composable
fun YouniTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = itemColors,
        typography = youniTypography,
    ) {
        content()
    }
}
