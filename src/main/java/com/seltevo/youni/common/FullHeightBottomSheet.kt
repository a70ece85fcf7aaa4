/*
 * Lays out a header and body in a white column that slides vertically between two resting offsets:
 * the top of its constraints, and half the available height down. A Material swipeable state holds
 * the current offset, which is applied as a y translation, so dragging the sheet moves it
 * directly. A nested scroll connection splits scroll and fling deltas between the sheet and
 * scrollable content inside body. The LazyListState parameter is only read, to detect that the
 * list sits at its very top.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt

/**
 * A bottom sheet layout that fills the rest of the screen when swiped to the top.
 */
@ExperimentalMaterialApi
@Composable
internal fun FullHeightBottomSheet(
    header: @Composable () -> Unit,
    state: LazyListState = rememberLazyListState(),
    body: @Composable () -> Unit,
) {
    // Starting at EXPANDED places the sheet on the zero anchor, so it first appears at the top.
    val swipeableState = rememberSwipeableState(initialValue = States.EXPANDED)

    BoxWithConstraints {
        val modifier = Modifier
        // The collapsed anchor is half the maximum height in pixels; for example, 800 dp at
        // density 2 gives 1600 px, so the collapsed sheet rests 800 px down.
        val heightPx = with(LocalDensity.current) { maxHeight.toPx() / 2 }

        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                /**
                 * Only upward deltas (negative y) reach the sheet first, so a collapsed sheet
                 * rises to its top anchor before the inner content scrolls; the amount performDrag
                 * uses is reported as consumed.
                 */
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource,
                ) = if (available.y < 0) {
                    swipeableState.performDrag(available.y).toOffset()
                } else {
                    Offset.Zero
                }

                /**
                 * Whatever the child left unused moves the sheet, so pulling down once the list is
                 * at its top drags the sheet toward the collapsed anchor.
                 */
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ) = swipeableState.performDrag(available.y).toOffset()

                /**
                 * The sheet claims an upward fling only when the list shows its first item with no
                 * scroll offset, and reports all velocity as consumed so the list does not fling
                 * too; this check reflects the list only if the caller's list uses this same
                 * state.
                 */
                override suspend fun onPreFling(available: Velocity): Velocity {
                    return if (available.y < 0 && state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset == 0) {
                        swipeableState.performFling(velocity = available.y)
                        available
                    } else {
                        Velocity.Zero
                    }
                }

                /**
                 * Leftover fling velocity lets the sheet animate onto an anchor instead of
                 * stopping between them.
                 */
                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                    swipeableState.performFling(velocity = available.y)
                    return super.onPostFling(consumed, available)
                }

                private fun Float.toOffset() = Offset(x = 0f, y = this)
            }
        }

        Box(
            modifier = modifier
                .swipeable(
                    state = swipeableState,
                    anchors = mapOf(
                        0f to States.EXPANDED,
                        heightPx to States.COLLAPSED,
                    ),
                    orientation = Orientation.Vertical,
                )
                .nestedScroll(nestedScrollConnection)
                .offset { IntOffset(0, swipeableState.offset.value.roundToInt()) },
            contentAlignment = Alignment.TopStart,
        ) {
            // fillMaxHeight takes the full height of the constraints, so at the collapsed offset
            // the lower half of the column lies below the visible area.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                header()

                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    body()
                }
            }
        }
    }
}

/**
 * The sheet's two resting positions.
 */
private enum class States {
    /**
     * Paired with the zero and heightPx anchors in the swipeable map.
     */
    EXPANDED,
    COLLAPSED,
}
