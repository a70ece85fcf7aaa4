/*
 * Ends the image view by sending an ImgViewResult with ImgViewOperate.Update to onFinish.
 */
package com.seltevo.youni.activities.img

import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
class ImgViewScreenSingleClickFinish constructor(private val onFinish: (ImgViewResult) -> Unit, private val pagerState: MutableState<PagerState>, private val newSelfBackUrl: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // Both values are read from their MutableState holders when clicked, not when constructed,
        // so the result carries the current page index and the current newSelfBackUrl. The last
        // field is always null.
        onFinish(
            ImgViewResult(
                ImgViewOperate.Update,
                pagerState.value.currentPage, newSelfBackUrl.value, null
            )
        )
    }
}
