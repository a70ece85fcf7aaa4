/*
 * Shows each mentioned account held in the shared state as a tappable item that removes itself
 * from that state.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.seltevo.youni.R
import com.seltevo.youni.core.model.base.At

@Composable
fun AtSelectionList(
    contentAtList: MutableState<List<At>>
) {
    // The click assigns a new list to value, so readers of this state recompose without the
    // account.
    contentAtList.value.map {
        BaseSelectedItem(
            iconId = R.mipmap.icon_publish_at_selected,
            text = it.name,
            onClick = {
                // Drop every entry with the tapped account
                contentAtList.value = contentAtList.value.filter { at -> at.account != it.account }
            })
    }
}
