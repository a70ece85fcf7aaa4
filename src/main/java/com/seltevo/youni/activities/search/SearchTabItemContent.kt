package com.seltevo.youni.activities.search

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.seltevo.youni.activities.personInfoEditor.editCommonPadding
import com.seltevo.youni.common.compose.ListAccountItem
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.model.account.AccountInfo

/**
 * Draws one search result row: the account item, then a separator line.
 */
internal class SearchTabItemContent(
    private val viewModel: SearchResultViewModel,
    private val context: Context
) :
    (Int, AccountInfo, Composer, Int) -> Unit {
    override fun invoke(index: Int, data: AccountInfo, composer: Composer, changed: Int) {
        // The row is redrawn unless the masked changed flags equal 16 and the composer is
        // skipping.
        if (changed and 81 != 16 || !composer.skipping) {
            if (!isTraceInProgress()) {
            } else {
                traceEventStart(
                    -354301584,
                    changed,
                    -1,
                    "com.seltevo.youni.activities.search.SearchResultScreen.<anonymous>.<anonymous> (SearchResultActivity.kt:323)",
                )
            }
            // A new OpenPersonAction is built on every run of the body, bound to this row's data.
            ListAccountItem(
                viewModel,
                viewModel.focusDataSource,
                viewModel.blackDataSource,
                data,
                OpenPersonAction(context, data),
                composer,
                0x1248,
                0,
            )
            // The separator uses editCommonPadding as its second argument.
            SepLine(
                0f,
                editCommonPadding,
                0f,
                0L,
                composer,
                0x30,
                0xd,
            )
            if (!isTraceInProgress()) {
            } else {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
