/*
 * Draws a selected mark for one category row. The mark is a 15 by 15 dp image with no content
 * description, shown only when the category at index equals currentInfo.
 */
package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.seltevo.youni.R

class SelectedIconContent(
    private val currentActivityCategoriesState: State<List<String>>,
    private val index: Int,
    private val currentInfo: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading both states here makes the mark follow currentInfo. When another row is
        // selected, this one recomposes and draws nothing.
        if (currentActivityCategoriesState.value[index] == currentInfo.value) {
            Image(
                painterResource(
                    id = R.mipmap.icon_selected
                ),
                null,
                Modifier
                    .width(15.dp)
                    .height(15.dp)
            )
        }
    }
}
