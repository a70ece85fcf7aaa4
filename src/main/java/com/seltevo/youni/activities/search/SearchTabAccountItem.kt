/*
 * Draws one search tab account row: a ListAccountItem wired to the view model, its focusDataSource
 * and blackDataSource, with an OpenPersonFromTabAction for this account as the click handler,
 * followed by a SepLine.
 */
package com.seltevo.youni.activities.search

import android.content.Context
import androidx.compose.runtime.Composable
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.compose.ListAccountItem
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.account.AccountInfo

class SearchTabAccountItem(private val viewModel: SearchResultViewModel, private val context: Context) {
    @Composable
    operator fun invoke(index: Int, data: AccountInfo) {
        ListAccountItem(
            viewModel = viewModel,
            focusDataSource = viewModel.focusDataSource,
            blackDataSource = viewModel.blackDataSource,
            accountInfo = data,
            itemClick = OpenPersonFromTabAction(context, data)
        )
        SepLine(padding = editCommonPadding)
    }
}
