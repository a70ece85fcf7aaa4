/*
 * Callback that overwrites the shared activity name with each string it receives; the name field
 * uses it as its update handler.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState

class PublishActivityNameSetter(
    private val activityName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        activityName.value = it
    }
}
