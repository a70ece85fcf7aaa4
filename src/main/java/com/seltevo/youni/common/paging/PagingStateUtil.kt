/*
 * Picks the Compose view for a paged list from its Paging refresh and append load states: list
 * content, an empty view, an error view with a refresh button, or a blank full-size placeholder.
 * pagingStateUtil dispatches to the private NotLoading, Error and Loading composables. A
 * remembered firstLoad flag holds back the empty view until the list has once been seen empty. An
 * append error shows a throttled network toast and starts timed retries.
 */
package com.seltevo.youni.common.paging

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.common.ErrorComposable
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.widget.toastCenter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PagingStateUtil {
    /**
     * 分页加载列表，处理为空
     * @param pagingData 分页数据
     * @param viewModel 分页视图模型
     * @param isFirstLoad 是否首次加载
     * @param emptyComposable 为空提示
     * @param content 状态为加载完成且有数据 展示界面
     */
    @Composable
    fun <T : Any> pagingStateUtil(
        pagingData: LazyPagingItems<T>,
        refreshState: SwipeRefreshState,
        viewModel: ViewModel,
        isFirstLoad: Boolean = true,
        emptyComposable: @Composable () -> Unit = {},
        content: @Composable () -> Unit
    ) {
        val firstLoad = remember { mutableStateOf(isFirstLoad) }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        pagingData.apply {
            when {
                loadState.refresh is LoadState.NotLoading -> NotLoading(refreshState, viewModel) {
                    if (itemCount == 0) {
                        // On the first empty result nothing is drawn; writing the state makes
                        // Compose recompose, and that pass shows the empty view.
                        if (firstLoad.value) {
                            firstLoad.value = false
                        } else {
                            emptyComposable()
                        }
                    } else {
                        //加载完成，列表显示
                        content()
                    }
                }
                loadState.refresh is LoadState.Error -> Error(pagingData, refreshState)
                loadState.refresh == LoadState.Loading -> Loading(
                    pagingData,
                    refreshState,
                    emptyComposable,
                    firstLoad.value
                )
            }
            when {
                // This check does not depend on the refresh branch above, so its view is emitted
                // alongside that branch's, e.g. content plus a blank Row while a page loads.
                loadState.append is LoadState.Loading -> Loading(
                    pagingData,
                    refreshState,
                    emptyComposable,
                    firstLoad.value
                )
                loadState.append is LoadState.Error -> {
                    // The constant key keeps the effect from restarting on recomposition; leaving
                    // this branch cancels its coroutine and the retry loop launched in it.
                    LaunchedEffect(true) {
                        netHint(context)
                        pagingRetry(this@apply, this, true)
                    }
                    Loading(pagingData, refreshState, emptyComposable, firstLoad.value)
                }
            }
        }
    }


    /**
     * 已加载
     * @param viewModel 数据ViewModel
     * @param content 内容界面
     */
    @Composable
    private fun NotLoading(
        refreshState: SwipeRefreshState,
        viewModel: ViewModel,
        content: @Composable () -> Unit
    ) {
        content()
    }


    @Composable
    private fun <T : Any> Error(pagingData: LazyPagingItems<T>, refreshState: SwipeRefreshState) {
        // Turns off the swipe-refresh spinner so it does not stay on over the error view.
        refreshState.isRefreshing = false
        ErrorComposable(onclick = {
            pagingData.refresh()
        })
    }

    @Composable
    private fun <T : Any> Loading(
        pagingData: LazyPagingItems<T>,
        refreshState: SwipeRefreshState,
        emptyComposable: @Composable () -> Unit = {},
        firstLoad: Boolean = false
    ) {
        // During the first load an empty list gets a blank Row instead of the empty view.
        if (!firstLoad && pagingData.itemCount == 0) {
            emptyComposable()
        } else {
            Row(modifier = Modifier.fillMaxSize()) {}
        }
    }


    private fun netHint(context: Context) {
        val error = SpUtilsMMKV.getLong("NET_ERROR") ?: 0L
        val time = Date().time
        /**
         * 防止短时间内重复提示
         */
        if ((time - error) / 1000 > 20) {
            SpUtilsMMKV.put("NET_ERROR", time)
            context.toastCenter("网络不佳，请检查网络连接")
        }
    }

    private fun <T : Any> pagingRetry(pagingData: LazyPagingItems<T>, scope: CoroutineScope, isAppend: Boolean){
        // Delays are in seconds: twelve waits of 5 and two of 10, 80 s in all. Each retry fires
        // only if that load is still in error.
        val list = listOf<Long>(5,5,5,5,5,5,5,5,5,5,5,5,10,10)
        scope.launch {
            for (i in list){
                delay(i * 1000)
                // The loop runs its full 80 s even after a load succeeds, only skipping retry()
                // then.
                if(isAppend) {
                    if (pagingData.loadState.append is LoadState.Error) {
                        pagingData.retry()
                    }
                }else{
                    if (pagingData.loadState.refresh is LoadState.Error) {
                        pagingData.retry()
                    }
                }
            }
        }
    }
}
