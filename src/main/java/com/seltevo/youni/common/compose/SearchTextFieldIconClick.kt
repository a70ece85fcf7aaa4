/*
 * Wraps a supplied callback and forwards each invocation straight to it.
 */
package com.seltevo.youni.common.compose

internal class SearchTextFieldIconClick(private val searchIconClicked: () -> Unit) : () -> Unit {
    override fun invoke() = searchIconClicked()
}
