/*
 * Back action that always calls onFinish with 0.
 */
package com.seltevo.youni.activities.contentDetail

/**
 * 点击返回，退出
 */
class FinishWithZeroAction(private val onFinish: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onFinish(0)
        return
    }
}
