/*
 * Callback that stores each new description string in the shared state, replacing the previous
 * value whole.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState

class PublishActivityDescriptionSetter(
    private val activityDescription: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        activityDescription.value = it
    }
}
