/*
 * Draws one row of a college picker as a callable composable taking a lazy item scope and an
 * index. The row shows the name of the college at that index, marks it with an icon when it
 * matches the shared selection, and writes that college into the selection when clicked.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.base.College

/**
 * The index must stay within the current list of collegeListState when the row is composed and
 * when it is clicked, because each lambda reads the list again by that index.
 */
class CollegeItemContent(
    private val currentCollege: MutableState<College?>,
    private val collegeListState: State<List<College>>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        EditItemTab(
            leftComposable = {
                Text(collegeListState.value[index].collegeName)
            },
            rightComposable = {
                if (currentCollege.value != null && collegeListState.value[index].collegeCode == currentCollege.value!!.collegeCode) {
                    // The icon appears only when a college is selected and its collegeCode equals
                    // this row's, so a different College instance with the same code still counts
                    // as selected.
                    Image(
                        painter = painterResource(id = R.mipmap.icon_selected),
                        contentDescription = null,
                        modifier = Modifier
                            .width(15.dp)
                            .height(15.dp)
                    )
                }
            },
            onTabClick = {
                currentCollege.value = collegeListState.value[index]
            },
            showIcon = false
        )
        SepLine(padding = editCommonPadding)
    }
}
