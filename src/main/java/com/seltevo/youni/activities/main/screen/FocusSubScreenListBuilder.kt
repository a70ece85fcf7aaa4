/*
 * Adds the recommended-account row to a LazyList, with one item for each entry of
 * recommendAccountList. Each item is a spacer of focusContentCardPadding width followed by a
 * FocusRecommendAccountCard. The card is wired to the view model and to its focus and black data
 * sources.
 */
package com.seltevo.youni.activities.main.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.seltevo.youni.common.compose.FocusRecommendAccountCard
import com.seltevo.youni.common.compose.focusContentCardPadding
import com.seltevo.youni.core.model.account.RecommendAccountInfo

class FocusSubScreenListBuilder(
    private val viewModel: HomeScreenViewModel,
    private val recommendAccountList: State<List<RecommendAccountInfo>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The item count comes from the list size when the builder runs, and each item indexes the
        // current list value. An empty list adds no items.
        lazyListScope.items(recommendAccountList.value.size) { index ->
            Spacer(modifier = Modifier.width(focusContentCardPadding))
            FocusRecommendAccountCard(
                accountInfo = recommendAccountList.value[index],
                viewModel = viewModel,
                focusDataSource = viewModel.focusDataSource,
                blackDataSource = viewModel.blackDataSource,
            )
        }
    }
}
