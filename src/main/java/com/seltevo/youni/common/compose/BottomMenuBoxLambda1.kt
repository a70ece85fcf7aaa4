/*
 * A (BottomMenuButtonType, Boolean) callback whose invocation ignores both arguments.
 */
package com.seltevo.youni.common.compose

// 空实现 Lambda
private object BottomMenuBoxLambda1 : (BottomMenuButtonType, Boolean) -> Unit {
    override fun invoke(type: BottomMenuButtonType, newVal: Boolean) {}
}
