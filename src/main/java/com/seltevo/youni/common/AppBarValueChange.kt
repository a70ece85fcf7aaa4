/*
 * Adapts a text-change callback into a function object; the text, selection and composition of
 * each TextFieldValue reach onValueChange as they came.
 */
package com.seltevo.youni.common

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Passes every TextFieldValue, unmodified, straight through to onValueChange.
 */
internal class AppBarValueChange(
    private val onValueChange: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(changeValue: TextFieldValue) {
        onValueChange(changeValue)
    }
}
