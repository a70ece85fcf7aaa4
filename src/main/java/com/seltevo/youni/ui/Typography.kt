/*
 * Sets up the app's Material typography. Roboto and Noto Sans SC font resources are bound to
 * weights, two of those fonts form a shared family, and every Typography slot gets its own weight
 * and size on that family. captionTextStyle is defined separately from the Typography object.
 */
package com.seltevo.youni.ui

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.seltevo.youni.R

private val light = Font(R.font.roboto_light, FontWeight.W300)
private val regular = Font(R.font.roboto_regular, FontWeight.W400)
private val medium = Font(R.font.roboto_medium, FontWeight.W500)
private val semibold = Font(R.font.roboto_bold, FontWeight.W600)
val scRegular = Font(R.font.notosanssc_regular, FontWeight.W400)

/**
 * Holds only two W400 fonts of normal style, Roboto first and Noto Sans SC second, so styles in
 * youniTypography that ask for W300, W500 or W600 are resolved by Compose against these two.
 */
val youniFontFamily = FontFamily(
    listOf(
        regular,
        scRegular
    )
)

/**
 * Sets no fontFamily, so it takes the family of wherever it is used, and its 16sp size differs
 * from the 12sp caption slot below.
 */
val captionTextStyle = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize   = 16.sp
)

/**
 * All thirteen slots are given explicitly, each on youniFontFamily, so none keeps its Material
 * default.
 */
val youniTypography = Typography(
    h1 = TextStyle(
        fontWeight = FontWeight.W300,
        fontSize   = 96.sp,
        fontFamily = youniFontFamily
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize   = 60.sp,
        fontFamily = youniFontFamily
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize   = 48.sp,
        fontFamily = youniFontFamily
    ),
    h4 = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize   = 34.sp,
        fontFamily = youniFontFamily
    ),
    h5 = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize = 24.sp,
        fontFamily = youniFontFamily
    ),
    h6 = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize   = 20.sp,
        fontFamily = youniFontFamily
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 16.sp,
        fontFamily = youniFontFamily
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize   = 14.sp,
        fontFamily = youniFontFamily
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize   = 15.sp,
        fontFamily = youniFontFamily
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 13.sp,
        fontFamily = youniFontFamily
    ),
    button = TextStyle(
        fontWeight = FontWeight.W600,
        fontSize   = 14.sp,
        fontFamily = youniFontFamily
    ),
    caption = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize   = 12.sp,
        fontFamily = youniFontFamily
    ),
    overline = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        fontFamily = youniFontFamily
    )
)
