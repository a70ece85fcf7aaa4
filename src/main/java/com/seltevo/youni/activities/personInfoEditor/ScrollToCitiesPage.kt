/*
 * Waits 500 milliseconds, then animates the pager to page index 2.
 */
package com.seltevo.youni.activities.personInfoEditor

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.delay

suspend fun scrollToCitiesPage(pagerState:PagerState) {
    delay(500)
    pagerState.animateScrollToPage(2)
}
