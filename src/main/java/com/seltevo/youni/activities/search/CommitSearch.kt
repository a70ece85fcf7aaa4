/*
 * Records a submitted keyword on the IO dispatcher after a one-second delay, moving a repeated
 * keyword to the end or appending a new one capped at ten entries, then saving the list through
 * the view model.
 */
package com.seltevo.youni.activities.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 提交搜索，存储历史
 */
suspend fun addSearchHistory(keyWord: String, viewModel: SearchViewModel,currentHistoryList: MutableState<List<String>>){
    withContext(Dispatchers.IO){
        delay(1000)
        if (currentHistoryList.value.contains(keyWord)){
            // A repeated keyword is removed and re-appended, so it becomes the newest entry and
            // the size stays the same.
            currentHistoryList.value = currentHistoryList.value.filter {
                it != keyWord
            } + keyWord
        }else{
            val list = currentHistoryList.value + listOf(keyWord)
            // With 11 entries, subList(1, 11) drops the oldest at index 0.
            val size = list.size
            // 只保留最近的 10 条
            currentHistoryList.value = if (size > 10) list.subList(size - 10, size) else list
        }
        viewModel.saveSearchHistoryList(currentHistoryList.value)
    }
}
