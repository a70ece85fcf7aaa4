/*
 * Lays out a paged feed of activities: a full-size box hands the paging items to
 * SwipeRefreshContentWithEffect, which calls back with each item, and every item becomes an
 * ActivityCard. The view model, the three data sources and both setter callbacks reach every card
 * unchanged, so all cards share them. The refresh handler, first-load flag, swipe toggle and
 * effect go to the refresh wrapper as given.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.paging.compose.LazyPagingItems
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource

/**
 * Both setter parameters take a function and return nothing, and ActivitySourceTab1 and
 * ActivitySourceTab2 have these shapes and ignore what they get. Swipe refresh and first load
 * default to true, and the callbacks default to doing nothing.
 */
@Composable
fun ActivityCardFlow(
    viewModel: ViewModel,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetYouniActivityFunc: ((() -> YouniActivity)) -> Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    lazyPagingItems: LazyPagingItems<YouniActivity>,
    activityDataSource: ActivityDataSource,
    focusDataSource: FocusDataSource,
    blackDataSource: BlackDataSource,
    isFirstLoad: Boolean = true,
    composeEffect: () -> Unit = {},
    usingSwipeRefresh: Boolean = true,
    onRefresh: () -> Unit = {},
    emptyCompose: @Composable (() -> Unit) = {
        Text(text = "暂无更多数据了~！")
    },
) {
    // The padding follows fillMaxSize, so the 8dp gap lies inside the full area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // lastItemBottomCompose is empty, so the end of the list adds no footer. emptyCompose defaults to
        // a Text placeholder. Each card gets only its item, not the index.
        SwipeRefreshContentWithEffect(
            viewModel = viewModel, lazyPagingListData = lazyPagingItems,
            onRefresh = onRefresh,
            isFirstLoad = isFirstLoad, usingSwipeRefresh = usingSwipeRefresh,
            composeEffect = composeEffect,
            lastItemBottomCompose = {},
            emptyCompose = emptyCompose
        ) { index, originData ->
            ActivityCard(
                youniActivityOri = originData,
                showBottomMenuPopUp,
                setGetYouniActivityFunc,
                setButtonStatusUpdateFunc,
                activityDataSource = activityDataSource,
                focusDataSource = focusDataSource,
                blackDataSource = blackDataSource,
                viewModel = viewModel
            )

        }
    }
}
