/*
 * Shows a horizontally paging image banner in Compose, or a fixed placeholder drawable while the
 * list is null. Pages come from BannerImgData entries, loaded with Glide from a URI or a URL. A
 * LaunchedEffect keyed on a boolean flag can auto-advance the pager. Each flip toggles that flag,
 * which restarts the effect, and a tap that ends on the same page also toggles it, which restarts
 * the countdown. A tap runs the entry's own callback, opens the image viewer through an
 * activity-result launcher, or calls onClick. Dot indicators follow pagerState.currentPage.
 */
package com.seltevo.youni.common

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChangeConsumed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.seltevo.youni.R
import com.seltevo.youni.activities.img.ImgViewResult
import com.seltevo.youni.activities.img.ImgViewSource
import com.seltevo.youni.activities.img.launchImgViewActivityFromLauncher
import com.seltevo.youni.core.model.common.BannerImgData
import kotlinx.coroutines.delay

@OptIn(ExperimentalPagerApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun BannerImg(
    list: List<BannerImgData>?,
    imgHeight: Dp = 0.dp,
    useFixHeight: Boolean = true,
    contentScale: ContentScale = ContentScale.FillBounds,
    timeMillis: Long = 3000,
    infiniteLoop: Boolean = false,
    loadImage: Int = R.mipmap.ic_web,
    indicatorAlignment: Alignment = Alignment.BottomCenter,
    useBannerDataFunc: Boolean = false,
    enableBannerDetailView: Boolean = false,
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current

    // The height is applied only when useFixHeight is true, so callers relying on the fixed height
    // need to pass imgHeight, whose default is 0.dp; otherwise the box takes its content's height.
    val modifier = if (useFixHeight) {
        Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .height(imgHeight)
    } else {
        Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
    }

    // This source is passed to clickable with a null indication, so taps show no ripple.
    val source = remember { MutableInteractionSource() }
    Box(modifier = modifier) {
        // 加载图片
        if (list == null) {
            // A null list means the data is not loaded yet, so the placeholder is drawn with Fit.
            // An empty non-null list goes to the pager with zero pages instead.
            Image(
                painter = painterResource(id = loadImage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        } else {
            val pagerState = rememberPagerState(initialPage = 0)
            // 自动翻页标识
            var executeChangePage by remember { mutableStateOf(false) }
            // 自动翻页
            if (infiniteLoop){
                // The effect restarts each time executeChangePage flips. After the delay it
                // scrolls and flips the flag, so each run schedules the next one. With a pageCount
                // of 0 the flag is never flipped and the loop stops.
                LaunchedEffect(executeChangePage) {
                    // 如果页数小于等于0，则不执行
                    if (pagerState.pageCount > 0) {
                        delay(timeMillis)
                        // 滚动到下一页
                        pagerState.animateScrollToPage((pagerState.currentPage + 1) % pagerState.pageCount)
                        executeChangePage = !executeChangePage
                    }
                }
            }

            // 页码记录
            var currentPageIndex = 0
            // 启动Activity并获取结果
            // 获取ActivityResult的启动器
            // This logs the result from the launcher activity
            val bannerImgViewLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        // The result is only read and logged here; it does not change the pager's
                        // state.
                        val imgViewResult = it.getParcelableExtra<ImgViewResult>("KEY_IMG_VIEW_RESULT")
                        Log.d("BannerCustom", "imgViewResult: $imgViewResult")
                    }
                }
            }
            HorizontalPager(
                count = list.size,
                modifier = Modifier
                    .pointerInput(pagerState.currentPage) {
                        // 监听手势
                        awaitPointerEventScope {
                            // The loop watches the Initial pass, so it sees events before the
                            // pager consumes them. Because currentPage is the pointerInput key,
                            // the block is restarted whenever the page changes.
                            while (true) {
                                val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                                val pointer = event.changes.firstOrNull()!!

                                // Once a drag has consumed the position change, the loop ends and
                                // stops tracking until the key changes and the block runs again.
                                if (pointer.positionChangeConsumed()) {
                                    break
                                } else {
                                    if (pointer.changedToDownIgnoreConsumed()) {
                                        // The page at touch-down is stored so the touch-up can
                                        // tell whether the gesture left the page unchanged.
                                        currentPageIndex = pagerState.currentPage
                                    } else if (pointer.changedToUpIgnoreConsumed()) {
                                        pagerState.targetPage
                                        // When the page did not change, flipping the flag restarts
                                        // the auto-advance effect, so the delay counts again from
                                        // the release. This only happens when there is more than
                                        // one page.
                                        if (currentPageIndex == pagerState.currentPage) {
                                            if (pagerState.pageCount > 1) {
                                                executeChangePage = !executeChangePage
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    .clickable(interactionSource = source, indication = null) {
                        // The choice is checked in a fixed order: the entry's own clickedFunc
                        // first, then the detail viewer, then onClick. For example, with both
                        // flags true, only clickedFunc runs.
                        if (useBannerDataFunc) {
                            list[pagerState.currentPage].clickedFunc.invoke()
                        } else {
                            if (enableBannerDetailView) {
                                // The viewer opens at the current page and receives only the
                                // imageUrl values, with an empty URI list.
                                launchImgViewActivityFromLauncher(
                                    context = context,
                                    source = ImgViewSource.BannerImg,
                                    startIndex = pagerState.currentPage,
                                    imgUrls = list.map { it.imageUrl },
                                    imgUris = emptyList(),
                                    launcher = bannerImgViewLauncher
                                )
                            } else {
                                onClick.invoke()
                            }
                        }
                    }
                    .fillMaxSize(),
                state = pagerState,
            ) { page ->
                GlideImage(
                    model = if (list[page].useUri && list[page].imageUri != null) list[page].imageUri else list[page].imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }

            //设置小圆点所在的位置和底部的距离
            val indicatorModifier = Modifier
                .align(indicatorAlignment)
                .padding(start = 6.dp, end = 6.dp, bottom = 6.dp)

            Box(
                modifier = indicatorModifier
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Dots are drawn only for two or more pages, one per entry.
                    if (list.size > 1) {
                        val indicatorItemModifier = Modifier
                        repeat(list.size) { index ->

                            var indicatorWidth by remember { mutableStateOf(4.dp) }
                            // The remembered width is reset on every composition from the current
                            // page. animateContentSize then animates the change between 4.dp and
                            // 5.5.dp.
                            indicatorWidth =
                                if (pagerState.currentPage == index) 5.5.dp else 4.dp

                            // 计算每个指示器的颜色
                            val indicatorColor = if (pagerState.currentPage == index) {
                                // The selected dot uses the theme's secondary color and all other
                                // dots are gray.
                                MaterialTheme.colors.secondary
                            } else {
                                Color.Gray
                            }

                            // 绘制当前指示器
                            Box(
                                modifier = indicatorItemModifier
                                    .clip(CircleShape)
                                    .background(indicatorColor)
                                    .animateContentSize()
                                    .size(indicatorWidth)
                            )
                            // Spacers go only between dots, so 3 pages give 3 dots and 2 spacers
                            // of 4.dp.
                            if (index != list.lastIndex) {
                                Spacer(
                                    modifier = Modifier
                                        .height(0.dp)
                                        .width(4.dp)
                                )
                            }

                        }
                    }
                }
            }
        }
    }
}
