/*
 * Draws a horizontal hue slider: a thin gradient bar built from HSV stops, with a draggable round
 * thumb on top. Each drag step moves the thumb's pixel offset, clamps it to the bar's width, turns
 * that offset into a hue, tints the thumb with the resulting color and reports it through the
 * callback. The thumb's circle icon is built once, on first access, and kept in a file-level
 * variable.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import androidx.compose.ui.unit.times
import kotlin.random.Random

/**
 * The slider width comes from the configuration's screen width minus the padding on both sides;
 * the thumb starts at offset zero with red as its color.
 */
@Composable
fun ColorPicker(onColorSelected: (Color) -> Unit) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val density = LocalDensity.current
    val screenWidthInPx = with(density) { screenWidth.toPx() }

    var activeColor by remember { mutableStateOf(Color.Red) }

    val padding = 8.dp
    val sliderWidth = screenWidth - 2 * padding
    // These are the drag limits in pixels: with 8 dp padding on a 400 dp screen, the thumb may
    // travel from 0 to the pixel width of 384 dp.
    val (minPx, maxPx) = with(density) { 0.dp.toPx() to sliderWidth.toPx() }
    var dragOffset by remember { mutableStateOf(0f) }
    // This runs for every drag delta. It clamps the accumulated offset, recomputes the color from
    // it and calls onColorSelected, so the callback fires many times during one drag rather than
    // only on release.
    val draggableState = rememberDraggableState { delta ->
        dragOffset = (dragOffset + delta).coerceIn(minPx, maxPx)
        activeColor = getActiveColor(dragPosition = dragOffset, screenWidth = screenWidthInPx)
        onColorSelected(activeColor)
    }


    Box(
        modifier = Modifier.padding(padding),
        contentAlignment = Alignment.TopStart,
    ) {
        // This is the gradient bar. Its brush is rebuilt each time this composes, and its
        // randomized stops can shift slightly between compositions.
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .clip(RoundedCornerShape(5.dp))
                .fillMaxWidth()
                .background(colorMapGradient(screenWidthInPx = screenWidthInPx))
                .align(Alignment.Center),
        )

        Icon(
            imageVector = Icons.Filled.FiberManualRecord,
            contentDescription = null,
            modifier = Modifier
                .offset {
                    // The lambda form of offset reads dragOffset when the thumb is placed, not
                    // when the modifier is built.
                    IntOffset(dragOffset.roundToInt(), 0)
                }
                .border(
                    BorderStroke(4.dp, MaterialTheme.colors.onSurface),
                    CircleShape,
                )
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                ),
            tint = activeColor,
        )
    }
}


/**
 * Returns 181 colors, one for each even angle from 0 through 360, each with slightly randomized
 * second and third HSV components.
 */
private fun createColorMap(): List<Color> {
    return mutableListOf<Color>().apply {
        (0..360 step 2).forEach { angle ->
            add(
                Color(
                    android.graphics.Color.HSVToColor(
                        floatArrayOf(
                            angle.toFloat(),
                            90f + Random.nextFloat() * 10f, // 饱和度
                            50 + Random.nextFloat() * 10f // 明度
                        )
                    )
                )
            )
        }
    }
}

/**
 *  [0:360]
 *  饱和度和亮度【0:1】
 */
private fun colorMapGradient(screenWidthInPx: Float): Brush {
    val colors = createColorMap()

    // Spreads the stops evenly from x = 0 to the full screen width in pixels, so stop i sits at
    // about i/180 of that width.
    return Brush.horizontalGradient(colors, 0f, screenWidthInPx)
}

private fun getActiveColor(dragPosition: Float, screenWidth: Float): Color {
    val saturation = 90 + (Random.nextFloat() * 10) // 饱和度
    val brightness = 50 + (Random.nextFloat() * 10) // 明度

    // Maps the offset linearly to degrees: 540 px on a 1080 px screen gives hue 180.
    val hue = dragPosition / screenWidth * 360f

    return Color(
        android.graphics.Color.HSVToColor(
            floatArrayOf(
                hue,
                saturation,
                brightness
            )
        )
    )
}

// region: drawable:ic_fiber_manual_record

val Icons.Filled.FiberManualRecord: ImageVector
    get() {
        // The vector is built on the first read, and later reads return the cached instance.
        if (_fiberManualRecord != null) {
            return _fiberManualRecord!!
        }
        _fiberManualRecord = ImageVector.Builder(
            name = "Filled.FiberManualRecord",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
            ) {
                // Draws a filled circle of radius 8 centered in the 24 by 24 viewport: it starts
                // at (4, 12), arcs to (20, 12), then arcs back to the start.
                moveTo(12f, 12f)
                moveToRelative(-8f, 0f)
                arcToRelative(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = true, 16f, 0f)
                arcToRelative(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = true, -16f, 0f)
            }
        }.build()

        return _fiberManualRecord!!
    }

/**
 * Holds the icon cache, which stays null until the getter first runs.
 */
private var _fiberManualRecord: ImageVector? = null
