/*
 * Builds the search screen's top bar as a row holding a back icon, which calls the finish
 * callback, and a search box bound to the shared search text state. Typed text flows through
 * CurrentSearchChangeHandler into that state, and each recomposition passes the state's current
 * value back to the box as its initial value.
 */
package com.seltevo.youni.activities.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBarIcon
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.SearchBox

@Composable
internal fun RowScope.SearchTopBarContent(
    onFinish: () -> Unit,
    currentSearch: MutableState<String>,
) {
    // Spans the whole width, inset by 4 dp at the start.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = 4.dp)

    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        val arrowBackIos = Icons.Default.ArrowBackIos
        // The wrapper is rebuilt only when onFinish changes, so the icon keeps the same callback
        // between recompositions.
        val onBackClick = remember(onFinish) { OnFinishClick(onFinish) }
        AppBarIcon(icon = arrowBackIos, onClick = onBackClick)

        // Reading the state here subscribes this composable, so each text change recomposes the
        // bar with the new value.
        val currentContent = currentSearch.value
        val placeholder = stringResource(R.string.empty_search_flow_empty)
        val contentPadding = PaddingValues(start = 0.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
        // Keyed on the state object, so the handler is recreated only if a different state is
        // passed in.
        val onSearchChange = remember(currentSearch) { CurrentSearchChangeHandler(currentSearch) }

        // The trailing onValueChange lambda returns each value unchanged.
        SearchBox(
            boxBackgroundColor = Color.White,
            textFieldBackgroundColor = baseCardFlowBackgroundColor,
            initValue = currentContent,
            placeholderText = placeholder,
            height = 34.dp,
            boxPaddingValues = contentPadding,
            onValueUpdate = onSearchChange,
            onValueChange = { it },
        )
    }
}
