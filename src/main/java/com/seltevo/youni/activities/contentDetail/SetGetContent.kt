/*
 * Returns a setter that stores a content-providing lambda in shared state, replacing any earlier
 * one.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.content.Content

fun setGetContent(getContent: MutableState<() -> Content>): (() -> Content) -> Unit {
    return { str -> getContent.value = str }
}
