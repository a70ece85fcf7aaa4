/*
 * Checks two paging sources by calling load directly under Robolectric. For CommonPagingSource it
 * covers the page-key arithmetic and how a server error is reported. For EmptyPagingSource it
 * covers the single empty page. The source here records every page it is asked for in asked,
 * returns one item per page with a total of 40, and fails page 9 with a server error.
 */
package com.seltevo.youni.core.net

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.seltevo.youni.core.net.base.PageResult
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.resp.ResponseServerError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagingSourceTest {
    private val asked = mutableListOf<Int>()
    /**
     * The tests expect page 3 to be the last one. That fits 40 items at 15 per page: 3 × 15 = 45
     * reaches past 40, while 2 × 15 = 30 does not.
     */
    private val source = CommonPagingSource { page ->
        asked += page
        if (page == 9) Result.failure(ResponseServerError(500, "busy")) else Result.success(PageResult(40, listOf("p$page")))
    }

    private fun load(key: Int?) = runBlocking {
        // A null key stands for the first load (Refresh) and any other key for a following page
        // (Append). Both use a load size of 15 with placeholders off.
        source.load(if (key == null) LoadParams.Refresh(null, 15, false) else LoadParams.Append(key, 15, false))
    }

    @Test
    fun pagesAreOneBasedAndEndAtTheTotal() {
        val first = load(null) as LoadResult.Page
        assertEquals(listOf("p1"), first.data)
        // The first load is page 1, so there is no earlier page and page 2 comes next.
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
        val second = load(2) as LoadResult.Page
        assertEquals(1, second.prevKey)
        assertEquals(3, second.nextKey)
        val last = load(3) as LoadResult.Page
        assertNull(last.nextKey)
        // Each load calls the lambda exactly once and in order, so no page is fetched twice or
        // ahead of time.
        assertEquals(listOf(1, 2, 3), asked)
    }

    @Test
    fun serverErrorBecomesALoadError() {
        // Page 9 is asked for directly with Append. The ResponseServerError comes back as the
        // error's throwable instead of being thrown out of load.
        val error = load(9) as LoadResult.Error
        assertEquals(500, (error.throwable as ResponseServerError).code)
    }

    @Test
    fun emptySourceGivesOneEmptyPage() = runBlocking {
        val page = EmptyPagingSource<String>().load(LoadParams.Refresh(null, 15, false)) as LoadResult.Page
        assertTrue(page.data.isEmpty())
        assertNull(page.nextKey)
    }
}
