package com.seltevo.youni.activities.search

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState

/**
 * Invoking this type returns the current selected Tab index
 */
internal class CurrentPageSupplier(private val searchTabPagerState: MutableState<PagerState>) :
    () -> Int {
    /**
     * Reads the state's value on every call, so a replaced PagerState is seen.
     */
    override fun invoke(): Int {
        val state = searchTabPagerState.value
        return state.currentPage
    }
}
