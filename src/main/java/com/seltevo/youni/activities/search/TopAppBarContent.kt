/*
 * Builds the content of a search top bar: a back icon, a search field and a "search" label, laid
 * out in one row. The search text lives in a MutableState owned by the caller, and the field
 * writes every edit into it. The keyboard search action and a tap on the label both pass that
 * state's value to commitSearch at the moment they fire. The back icon only calls onFinish.
 */
package com.seltevo.youni.activities.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBarIcon
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.SearchBox

/**
 * Declared on RowScope, so it can only be called where a RowScope receiver is available. The body
 * itself uses no RowScope members.
 */
@Composable
fun RowScope.TopAppBarContent(
    commitSearch: (String) -> Unit,
    currentSearch: MutableState<String>,
    onFinish: () -> Unit
) {
    // The outer row is top-aligned, while the inner row centres the icon and field vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The field's row takes 86% of the screen width. For example, a 400dp screen gives 344dp.
        // The rest of the width is left for the search label.
        Row(modifier = Modifier
            .width((LocalConfiguration.current.screenWidthDp * 0.86).dp)
            .padding(start = 4.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The back icon has a null content description and only calls onFinish.
            AppBarIcon(
                icon = Icons.Default.ArrowBackIos, contentDescription = null,
                onClick = { onFinish() }
            )
            // Typing only updates currentSearch. A search is committed only through the keyboard
            // search action or the search button.
            SearchBox(
                boxBackgroundColor = Color.White, height = 34.dp,
                textFieldBackgroundColor = baseCardFlowBackgroundColor,
                initValue = currentSearch.value,
                onValueUpdate = {
                    currentSearch.value = it
                }, onValueChange = { it },
                placeholderText = stringResource(R.string.empty_search_flow_empty),
                boxPaddingValues = PaddingValues(
                    start = 0.dp, top = 4.dp, end = 6.dp, bottom = 4.dp
                ),
                keyboardActions = KeyboardActions(onSearch = { commitSearch(currentSearch.value) }),
            )
        }
        // Search button without ripple indication
        Box(
            Modifier
                .height(34.dp)
                .padding(start = 4.dp)
                .offset(y = 2.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { commitSearch(currentSearch.value) }
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The label is the only child of the 34dp-high box, so the whole box is the tap
            // target. That height matches the search box's 34dp, and the box is shifted 2dp down.
            Text(
                text = "搜索",
                fontSize = 14.5.sp
            )
        }
    }
}
