/*
 * Shows a paged list of content cards in a staggered grid inside a full-size background box, with
 * swipe-to-refresh that can be turned off. The grid itself, its paging and refresh handling come
 * from SwipeRefreshStaggeredGridContent; this function supplies the per-item slot. For each item,
 * that slot works out the author name and avatar, gives the caller a setter for each through the
 * two save callbacks, and then draws ContentFlowCard with the current values.
 */
package com.seltevo.youni.common.compose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.common.SwipeRefreshStaggeredGridContent
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV

/**
 * The grid and refresh states default to remembered instances, so they survive recomposition at
 * this call site. Callers can pass their own to control scrolling or refresh from outside.
 */
@Composable
fun ContentCardStaggeredGridFlow(
    viewModel: ViewModel,
    lazyPagingItems: LazyPagingItems<Content>,
    refreshState: SwipeRefreshState = rememberSwipeRefreshState(isRefreshing = false),
    contentDataSource: ContentDataSource,
    currentPersonAccount: Account? = null,
    currentPersonAccountInfluenceInfo: AccountInfluenceInfo? = null,
    updateInfluenceFunc: (AccountInfluenceInfo) -> Unit = {},
    isFirstLoad: Boolean = true,
    usingSwipeRefresh: Boolean = true,
    onRefresh: () -> Unit = {},
    emptyCompose: @Composable () -> Unit = {},
    saveAuthorNameUpdateFunc: (Content, (String) -> Unit) -> Unit = { content, updateFunc -> },
    saveAuthorAvatarUrlUpdateFunc: (Content, (String) -> Unit) -> Unit = { content, updateFunc -> },
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    contentDetailLauncher: ActivityResultLauncher<Intent>? = null
) {
    // Start padding and a 2 dp top inset apply to both the placeholder column and the grid, since
    // both are children of this box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(baseCardFlowBackgroundColor)
            .padding(start = cardPadding, top = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        //空的可滚动占位列
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        }

        // The arguments are positional, so their order must follow the callee's parameter list.
        // The item lambda ignores its first argument, passes the scrolling flag on to the card and
        // uses the third argument as the item.
        SwipeRefreshStaggeredGridContent(
            viewModel,
            lazyPagingItems,
            refreshState,
            state,
            2,
            usingSwipeRefresh,
            onRefresh,
            isFirstLoad,
            emptyCompose,
            { _, scrolling, data ->
                val tempAccountDetail: AccountDetailInfo? = SpUtilsMMKV.mmkv?.decodeParcelable(
                    "ACCOUNT_DETAIL_INFO",
                    AccountDetailInfo::class.java
                )

                // The remember call has no key, so the first value holds for as long as this slot
                // stays in composition. If a cached account detail exists and the author is the
                // current user, the cached name wins; for example, a cached "A" over an item name
                // "B" shows "A". After that, the name changes only through the setter.
                var authorName by remember {
                    mutableStateOf(
                        if (tempAccountDetail != null && AccountUtil.isSelf(data.author.account))
                            tempAccountDetail.name
                        else data.author.name
                    )
                }
                // The avatar follows the same rule, falling back to the author's logoUrl when the
                // cached detail is missing or the author is someone else.
                var authorAvatarUrl by remember {
                    mutableStateOf(
                        if (tempAccountDetail != null && AccountUtil.isSelf(data.author.account))
                            tempAccountDetail.avatarUrl
                        else data.author.logoUrl
                    )
                }

                // The callback runs on every composition of this item with a fresh setter. A
                // caller that keeps the setter can rename the author on this card later, while the
                // default callback does nothing.
                saveAuthorNameUpdateFunc(data, { authorName = it })

                saveAuthorAvatarUrlUpdateFunc(data, { authorAvatarUrl = it })

                // The card gets the resolved name and avatar rather than the raw author fields, so
                // updates made through the setters show up on the next recomposition.
                ContentFlowCard(
                    data,
                    contentDataSource,
                    viewModel,
                    currentPersonAccountInfluenceInfo,
                    currentPersonAccount,
                    updateInfluenceFunc,
                    authorName,
                    authorAvatarUrl,
                    contentDetailLauncher,
                    scrolling
                )
            }
        )
    }
}
