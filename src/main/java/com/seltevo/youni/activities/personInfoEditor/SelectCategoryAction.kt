/*
 * Selects one category by copying the list's entry at index into currentInfo. The entry is read
 * when the action is called, not when it is built.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SelectCategoryAction(
    private val currentActivityCategoriesState: State<List<String>>,
    private val index: Int,
    private val currentInfo: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        currentInfo.value = currentActivityCategoriesState.value[index]
    }
}
