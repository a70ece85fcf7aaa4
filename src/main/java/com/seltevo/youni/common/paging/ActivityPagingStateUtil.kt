/*
 * Shows a paged list in a LazyColumn, picking for each load state between the items, an empty
 * view, an error view or a blank loading row. pagingStateUtil reads the refresh state of the
 * LazyPagingItems for the body and the append state for the footer. A failed append shows a
 * throttled network toast and starts pagingRetry, which retries on a fixed schedule while the
 * error lasts. netHint stores the time of its last toast in SpUtilsMMKV so that repeat toasts are
 * held back. A remembered firstLoad flag hides the empty view on the first empty NotLoading pass.
 */
package com.seltevo.youni.common.paging

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.activities.main.screen.ActivityScreenViewModel
import com.seltevo.youni.common.ErrorComposable
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.widget.toastCenter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityPagingStateUtil {

    /**
     * Sticky header first, then a body chosen by the refresh state, then a footer chosen by the
     * append state; content gets each loaded item with its index.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun <T : Any> pagingStateUtil(
        pagingData: LazyPagingItems<T>,
        refreshState: SwipeRefreshState,
        viewModel: ActivityScreenViewModel,
        selectedCollege: College?,
        activityScreenTopPart: @Composable (Modifier, College, ActivityScreenViewModel) -> Unit,
        state: LazyListState = rememberLazyListState(),
        isFirstLoad: Boolean = true,
        stickyHeaderCompose: @Composable () -> Unit = {},
        emptyComposable: @Composable () -> Unit = { EmptyDefaultComposable() },
        content: @Composable (index: Int, value: T) -> Unit
    ) {
        // Remembered across recompositions, so clearing it once lasts for the life of this
        // composable in the composition.
        val firstLoad = remember { mutableStateOf(isFirstLoad) }
        val context = LocalContext.current
        //协程对象
        val coroutineScope = rememberCoroutineScope()
        var scrolledY = 0f
        var previousOffset = 0
        Modifier.graphicsLayer {
            scrolledY += state.firstVisibleItemScrollOffset - previousOffset
            translationY = scrolledY
            previousOffset = state.firstVisibleItemScrollOffset
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            stickyHeader { stickyHeaderCompose() }

            when (pagingData.loadState.refresh) {//第一次进入页面请求数据
                is LoadState.NotLoading -> {//数据获取成功，显示数据布局

                    // The first NotLoading with zero items emits nothing and only clears the flag,
                    // so later empty results, for example after a pull-to-refresh, show
                    // emptyComposable.
                    if (pagingData.itemCount == 0) {
                        if (firstLoad.value) {
                            firstLoad.value = false
                        } else {
                            items(1) {//如果列表数据为空，返回空列表UI
                                emptyComposable()
                            }
                        }
                    } else {

                        itemsIndexed(pagingData) { index, value ->
                            content(index, value!!)
                        }
                    }

                }
                is LoadState.Error -> {//加载请求错误，关闭刷新动画，显示错误页面

                    // Refresh failed: a single row stops the swipe indicator and offers a manual
                    // refresh.
                    items(1) {//返回错误UI
                        Error(pagingData, refreshState)
                    }
                }
                is LoadState.Loading -> {//第一次数据请求

                    items(1) {//返回loading布局
                        Loading(pagingData, emptyComposable, firstLoad.value)
                    }
                }
            }

            // The footer only adds a row while more data is loading or has failed; NotLoading adds
            // nothing.
            when (pagingData.loadState.append) {//上拉加载更多

                is LoadState.Error -> {//加载时失败，弹出Toast提示网络状态并重试

                    items(1) {//返回loading布局
                        run {
                            // The constant key runs this once each time the footer row enters
                            // composition; the retry loop runs in the effect's scope, so it is
                            // cancelled when the row leaves.
                            LaunchedEffect(true) {//只在进入组合时执行一次
                                netHint(context)
                                pagingRetry(pagingData, this, true)
                            }
                            Loading(pagingData, emptyComposable, firstLoad.value)
                        }
                    }
                }
                is LoadState.Loading -> {

                    items(1) {//返回loading布局
                        Loading(pagingData, emptyComposable, firstLoad.value)
                    }
                }
                is LoadState.NotLoading -> {}
            }

        }
    }


    //提示网络状态，防止频繁弹窗
    fun netHint(context: Context) {
        // With no stored value, last is 0, so the gap is huge and the first error always shows the
        // toast.
        val last = SpUtilsMMKV.getLong("NET_ERROR") ?: 0L
        val now = Date().time
        //超过20秒才弹窗
        if ((now - last) / 1000 > 20) {
            SpUtilsMMKV.put("NET_ERROR", now)
            context.toastCenter("网络不佳，请检查网络连接")
        }
    }


    /**
     * 重试加载事件
     * 总共尝试14次，每次等待时间为5s，5s，5s，5s，5s，5s，5s，5s，5s，5s,5s,5s,10s,10s 重试完才算真正加载失败
     */
    fun <T : Any> pagingRetry(
        pagingData: LazyPagingItems<T>,
        scope: CoroutineScope,
        isAppend: Boolean
    ) {
        // Fourteen waits totalling 80 s: twelve of 5 s, then two of 10 s.
        val waitingSeconds = listOf(5L, 5L, 5L, 5L, 5L, 5L, 5L, 5L, 5L, 5L, 5L, 5L, 10L, 10L)
        scope.launch {
            // The loop never stops early; once the watched state is no longer Error, the remaining
            // steps just wait and skip retry.
            for (second in waitingSeconds) {
                delay(second * 1000)
                if (isAppend) {
                    if (pagingData.loadState.append is LoadState.Error) {
                        pagingData.retry()
                    }
                } else {
                    if (pagingData.loadState.refresh is LoadState.Error) {
                        pagingData.retry()
                    }
                }
            }
        }
    }


    /**
     * 错误布局
     */
    @Composable
    fun <T : Any> Error(items: LazyPagingItems<T>, state: SwipeRefreshState) {
        // Clears the swipe-refresh spinner, since a failed refresh would otherwise leave it
        // turning.
        state.isRefreshing = false
        ErrorComposable { items.refresh() }
    }

    /**
     * loadingItem
     */
    @Composable
    fun <T : Any> Loading(
        items: LazyPagingItems<T>,
        emptyComposable: @Composable () -> Unit = { EmptyDefaultComposable() },
        firstLoad: Boolean = false
    ) {
        // An empty view only after the first load has passed and nothing is loaded; otherwise a
        // blank full-size row stands in as the placeholder.
        if (!firstLoad && items.itemCount == 0) {
            emptyComposable()

        } else {
            Row(modifier = Modifier.fillMaxSize()) {

            }
        }
    }

}

/**
 * Default empty-list view: a blank full-size row, like the loading placeholder.
 */
@Composable
fun EmptyDefaultComposable() {
    Row(modifier = Modifier.fillMaxSize()) {}
}
