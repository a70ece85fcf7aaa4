/*
 * A status callback that ignores both arguments, for callers without external state.
 */
package com.seltevo.youni.common.compose

val ContentCollectButtonStatusNoOp: (BottomMenuButtonType, Boolean) -> Unit = {
    _, _ -> }
