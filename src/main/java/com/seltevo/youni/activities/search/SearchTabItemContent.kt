/*
 * Renders one account row in a search result tab: an account item wired to the view model's focus
 * and black data sources, then a separator line.
 */
package com.seltevo.youni.activities.search

import android.content.Context
import androidx.compose.runtime.Composable
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.compose.ListAccountItem
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.account.AccountInfo

internal class SearchTabItemContent(
    private val viewModel: SearchResultViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(index: Int, data: AccountInfo) {
        // The last argument, an OpenPersonAction, opens this account's person screen when the item
        // invokes it.
        ListAccountItem(
            viewModel,
            viewModel.focusDataSource,
            viewModel.blackDataSource,
            data,
            OpenPersonAction(context, data),
        )
        // The separator uses editCommonPadding as its padding.
        SepLine(padding = editCommonPadding)
    }

}
