/*
 * Wraps paged content in a pull-to-refresh container, as a list or as a staggered grid. A pull
 * sets the SwipeRefreshState to refreshing, reloads the LazyPagingItems, runs the caller's
 * callback, and hands sleepTime a block that clears the flag after 1000 ms, tied to the given view
 * model. Each variant then gives PagingStateUtil the paged data, refresh state, view model,
 * first-load flag and empty view, with the list or grid as its final lambda. The list adds a
 * sticky header, caller items and a footer after the last row. The grid tells each cell whether it
 * is last and keeps a fixed band below.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.seltevo.youni.common.paging.PagingStateUtil
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.widget.sleepTime

/**
 * Four private empty composable lambdas of the same () -> Unit type.
 */
private val `lambda-1`: @Composable () -> Unit = {}
private val `lambda-2`: @Composable () -> Unit = {}
private val `lambda-3`: @Composable () -> Unit = {}
private val `lambda-4`: @Composable () -> Unit = {}

/**
 * 下拉刷新布局公共组件
 *
 * 该组合函数封装了下拉刷新功能，并且可以根据分页数据源的状态自动加载内容。
 *
 * @param lazyPagingListData -> LazyPagingItems<T> 分页数据源，包含需要显示的数据。
 * @param refreshState -> SwipeRefreshState 下拉刷新状态，默认为当前状态。
 * @param state -> LazyListState 列表状态，默认为当前状态。
 * @param onRefresh -> () -> Unit 下拉刷新回调函数，默认为空函数。
 * @param isFirstLoad -> Boolean 是否第一次加载数据，默认为是。
 * @param usingSwipeRefresh -> Boolean 是否启用下拉刷新功能，默认为启用。
 * @param composeEffect -> () -> Unit 组合时执行的效果函数，默认为空函数。
 * @param bottomPadding -> Dp 列表底部填充距离，默认为0。
 * @param itemContent -> LazyListScope.() -> Unit 列表项的内容构建块，默认为空。
 * @param lastItemBottomCompose -> @Composable () -> Unit 最后一项下方显示的组件，默认为空函数。
 * @param stickyHeaderCompose -> @Composable () -> Unit 粘性头部组件，默认为空函数。
 * @param emptyCompose -> @Composable() () -> Unit 无数据时显示的组件，默认为空函数。
 * @param content -> @Composable (Int, T) -> Unit 单个列表项的内容，Int 是索引，T 是数据项。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T : Any> SwipeRefreshContentWithEffect(
    viewModel: ViewModel,
    lazyPagingListData: LazyPagingItems<T>,
    refreshState: SwipeRefreshState = rememberSwipeRefreshState(false),
    state: LazyListState = rememberLazyListState(),
    onRefresh: () -> Unit = {},
    isFirstLoad: Boolean = true,
    usingSwipeRefresh: Boolean = true,
    composeEffect: () -> Unit = {},
    bottomPadding: Dp = 0.dp,
    itemContent: LazyListScope.() -> Unit = {},
    lastItemBottomCompose: @Composable () -> Unit = {},
    stickyHeaderCompose: @Composable () -> Unit = {},
    emptyCompose: @Composable() () -> Unit = {},
    content: @Composable (Int, T) -> Unit,
) {

    // 调用传入的效果函数
    composeEffect()

    // 使用垂直布局包裹 SwipeRefresh 组件，以实现下拉刷新功能
    Column(Modifier.fillMaxSize()) {
        // swipeEnabled set to false turns off the pull gesture but still shows the content. The
        // flag is set first so the indicator appears at once, and the data reload starts before
        // the caller's callback runs.
        SwipeRefresh(state = refreshState, // 传入刷新状态
            onRefresh = {
                refreshState.isRefreshing = true // 开始下拉刷新
                lazyPagingListData.refresh() // 刷新数据源
                onRefresh() // 执行刷新回调
                // 使用 sleepTime 函数延迟关闭刷新状态
                sleepTime(viewModel, 1000L) {
                    // The flag is cleared by this timed block, not by the end of the load. A quick
                    // load still shows the indicator for the full second.
                    refreshState.isRefreshing = false
                }
            }, // 下拉刷新的回调函数，这里是刷新 LazyPagingListData 的数据源
            // 设置 SwipeRefresh 的底部填充
            modifier = Modifier.padding(bottom = bottomPadding),
            swipeEnabled = usingSwipeRefresh) {
            // 在 SwipeRefresh 内部使用 PagingStateUtil 进行数据加载状态的鉴别
            PagingStateUtil().pagingStateUtil(lazyPagingListData, // 传入包含分页数据的 LazyPagingListData 对象
                refreshState, // 传入 SwipeRefreshState 对象
                viewModel,
                isFirstLoad,
                emptyCompose) {
                // 使用 LazyColumn 显示列表项
                LazyColumn(modifier = Modifier.fillMaxSize(), state = state) {
                    // 使用 stickyHeader 显示粘性头部组件
                    stickyHeader {
                        // The header item is always added first, even with the default empty
                        // lambda, so it pins above both the caller's items and the paged rows.
                        stickyHeaderCompose()
                    }

                    // Items added here come before the paged rows, but the index passed to content
                    // still counts paged items only, starting at 0.
                    itemContent()

                    // 使用 itemsIndexed 遍历 LazyPagingListData 对象的 PagingData 数据
                    itemsIndexed(lazyPagingListData) { index: Int, item: T? ->
                        // 调用传入的 content 函数来显示每个列表项的内容
                        content(index, item!!)
                        // 如果当前项为最后一项，则显示底部内容
                        if (index == lazyPagingListData.itemCount - 1) {
                            // With 20 loaded items, the footer is drawn inside the item at index
                            // 19, right after that row. With no items, no row runs, so no footer
                            // is drawn either.
                            lastItemBottomCompose()
                        }
                    }
                }
            }
        }
    }
}


/**
 * Pull-to-refresh grid of Content in gridCells fixed columns. Each cell gets its index, whether it
 * is the last loaded item, and the item. Unlike the list variant, it runs onRefresh before
 * reloading the data, and it has no header, extra items or bottom padding.
 */
@Composable
fun SwipeRefreshStaggeredGridContent(
    viewModel: ViewModel,
    lazyPagingListData: LazyPagingItems<Content>,
    refreshState: SwipeRefreshState = rememberSwipeRefreshState(false),
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    gridCells: Int = 2,
    usingSwipeRefresh: Boolean = true,
    onRefresh: () -> Unit = {},
    isFirstLoad: Boolean = true,
    emptyCompose: @Composable() () -> Unit = {},
    content: @Composable (Int, Boolean, Content) -> Unit,
) {

    // The weight(1f) below gives the refresh area all the height left after the 96 dp box, so the
    // box stays on screen under the grid.
    Column(Modifier.fillMaxSize()) {


        SwipeRefresh(
            state = refreshState,
            onRefresh = {
                refreshState.isRefreshing = true
                onRefresh()
                lazyPagingListData.refresh()
                // 延迟关闭刷新状态
                sleepTime(viewModel, 1000L) {
                    // Same one-second reset as the list variant, whatever the load time.
                    refreshState.isRefreshing = false
                }
            },
            modifier = Modifier.weight(1f),
            swipeEnabled = usingSwipeRefresh
        ) {
            // A new PagingStateUtil is built on each composition; it decides what to show around
            // the grid.
            PagingStateUtil().pagingStateUtil(
                lazyPagingListData,
                refreshState,
                viewModel,
                isFirstLoad,
                emptyCompose
            ) {
                // 以固定列数显示瀑布流
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(gridCells),
                    state = state,
                ) {
                    // Indexing LazyPagingItems with [] is what lets Paging fetch further pages as
                    // cells appear. With 10 items, only index 9 receives true as its last flag.
                    items(lazyPagingListData.itemCount) { index ->
                        content(
                            index,
                            (index == lazyPagingListData.itemCount - 1),
                            lazyPagingListData[index]!!
                        )
                    }
                }
            }
        }
        // Empty fixed 96 dp band kept below the grid at all times.
        Box(modifier = Modifier.fillMaxWidth().height(96.dp)){}
    }
}

/**
 * Mid gray (0x80 channels) at alpha 0x10, about 6 percent opacity.
 */
val baseCardFlowBackgroundColor = Color(0x10808080)
