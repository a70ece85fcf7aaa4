/*
 * Gives the pager's current page, reading pagerState.value on every call so that a replaced
 * PagerState is picked up.
 */
package com.seltevo.youni.activities.person

import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.PagerState

internal class PersonPagerCurrentPage(private val pagerState: MutableState<PagerState>) : () -> Int {
    override fun invoke(): Int {
        return pagerState.value.currentPage
    }
}
