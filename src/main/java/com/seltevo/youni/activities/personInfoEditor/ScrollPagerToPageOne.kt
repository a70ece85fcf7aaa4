/*
 * Waits half a second, then animates the pager to its second page.
 */
package com.seltevo.youni.activities.personInfoEditor

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

suspend fun scrollPagerToPageOne(pagerState: PagerState) {
    delay(500)
    pagerState.animateScrollToPage(1)
}
