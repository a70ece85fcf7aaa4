/*
 * Covers the search screens in three ways. A tapped hot keyword opens the results with that
 * keyword and is saved to the history. The results screen finds matches across four tabs.
 * addSearchHistory keeps the history as the latest ten distinct keywords, in both the Compose
 * state and storage.
 */
package com.seltevo.youni.activities.search

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.datasource.ContentDataSourceImpl
import com.seltevo.youni.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SearchJobsTest : AppJob() {
    @Test
    fun aHotKeywordIsSearchedAndKeptInTheHistory() {
        signIn(server, "13800000001")
        // use closes the first search screen at the end of the block, so the second launch builds
        // the screen anew from the stored history.
        ActivityScenario.launch<SearchActivity>(createSearchActivityIntent(app, "", SearchListType.Content)).use {
            tap("摄影展")
            val results = started()
            assertEquals(SearchResultActivity::class.java.name, results.component!!.className)
            assertEquals("摄影展", results.getStringExtra(KEY_SEARCH_KEYWORD))
            // The history is written asynchronously, and waiting inside the block makes sure it is
            // stored before the screen closes.
            await { SpUtilsMMKV.getStringList("SEARCH_HISTORY") != null }
        }
        launch<SearchActivity>(createSearchActivityIntent(app, "", SearchListType.Content))
        waitFor("搜索历史")
        // The history is read at once, the hot list comes from the server: the keyword stands in both.
        await { compose.onAllNodesWithText("摄影展").fetchSemanticsNodes().size == 2 }
        assertEquals(2, compose.onAllNodesWithText("摄影展").fetchSemanticsNodes().size)
    }

    @Test
    fun theResultsAreFoundInFourTabs() {
        signIn(server, "13800000001")
        launch<SearchResultActivity>(createSearchResultActivityIntent(app, "咖啡", SearchListType.Content))
        waitFor("新品拿铁")
        tap("用户")
        // The users tab has no match for this keyword.
        waitFor("没有找到相关结果")
        tap("组织/商家")
        waitFor("示例咖啡馆")
        tap("活动")
        waitFor("学生咖啡八折")
    }

    @Test
    fun theHistoryKeepsTheLatestTenKeywordsOnceEach() = runBlocking {
        val model = SearchViewModel(ContentDataSourceImpl(ApiModule.contentApi(ApiModule.retrofit(ApiModule.okHttp()))),
            SavedStateHandle(mapOf(KEY_SEARCH_KEYWORD to "", KEY_SEARCH_LIST_TYPE to SearchListType.Content)))
        // The history starts full, with ten keywords from k1 to k10.
        val history = mutableStateOf((1..10).map { "k$it" })
        addSearchHistory("k3", model, history)
        // Adding k3 moves it from the middle to the end. Adding new then makes eleven, so the
        // oldest, k1, drops out, leaving k2, k4 to k10, k3 and new.
        addSearchHistory("new", model, history)
        // Compose applies these writes on the main thread; let it, or its snapshot manager is lost for later tests.
        shadowOf(Looper.getMainLooper()).idle()
        val expected = listOf("k2") + (4..10).map { "k$it" } + listOf("k3", "new")
        assertEquals(expected, history.value)
        // The stored list must match the state.
        assertEquals(expected, SpUtilsMMKV.getStringList("SEARCH_HISTORY"))
    }
}
