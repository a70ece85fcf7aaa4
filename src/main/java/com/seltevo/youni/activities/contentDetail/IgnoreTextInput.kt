/*
 * Placeholder text handler that accepts any string and ignores it.
 */
package com.seltevo.youni.activities.contentDetail

/**
 * 占位，啥也不干
 */
object IgnoreTextInput : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
