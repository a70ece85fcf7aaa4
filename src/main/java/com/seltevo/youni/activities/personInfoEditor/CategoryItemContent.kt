/*
 * Renders one row of a category list: the category's name, a selected icon when that name equals
 * currentInfo, and a separator line below. Selecting the row copies the category into currentInfo,
 * so every row shares that one state as the selection.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine

class CategoryItemContent(
    private val currentInfo: MutableState<String>,
    private val currentActivityCategoriesState: State<List<String>>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        EditItemTab(
            { Text(text = currentActivityCategoriesState.value[index]) },
            { SelectedIconContent(
                currentActivityCategoriesState,
                index,
                currentInfo
            )() },
            remember(currentInfo, currentActivityCategoriesState, index) {
                SelectCategoryAction(
                    currentActivityCategoriesState,
                    index,
                    currentInfo
                )
            },
            showIcon = false
        )
        SepLine(padding = editCommonPadding)
    }
}
