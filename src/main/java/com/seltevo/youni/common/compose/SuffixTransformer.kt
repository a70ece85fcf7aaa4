/*
 * Shows a fixed suffix after the typed text without adding it to the field's value; offset mapping
 * folds any position in the suffix back to the end of the text.
 */
package com.seltevo.youni.common.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class SuffixTransformer(val suffix: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val textInputNew = text.plus(AnnotatedString(suffix))
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = offset
            // Text "12" with suffix " kg": transformed offset 4 maps to 2.
            override fun transformedToOriginal(offset: Int): Int = minOf(offset, text.length)
        }
        return TransformedText(textInputNew, offsetMapping)
    }

}
