/*
 * Removal action for one label, replacing the shared label list with a filtered copy that leaves
 * that label out.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.content.Label

internal class RemoveLabelAction(
    private val labelToRemove: Label,
    private val contentLabelList: MutableState<List<Label>>
) : () -> Unit {

    override fun invoke() {
        contentLabelList.value = contentLabelList.value.filter {
            // Matching is by labelName only, so every entry with that name is dropped, and an
            // absent name leaves the contents unchanged.
            it.labelName != labelToRemove.labelName
        }
    }

}
