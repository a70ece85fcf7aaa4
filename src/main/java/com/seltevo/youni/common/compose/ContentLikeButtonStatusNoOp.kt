/*
 * A like-status callback that ignores the button type and state.
 */
package com.seltevo.youni.common.compose

val ContentLikeButtonStatusNoOp: (BottomMenuButtonType, Boolean) -> Unit = {
    _, _ -> }
