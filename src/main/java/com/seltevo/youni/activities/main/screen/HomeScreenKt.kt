package com.seltevo.youni.activities.main.screen

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.FocusContentCard
import com.seltevo.youni.common.compose.focusContentCardPadding
import com.seltevo.youni.core.model.content.Content

// Lays out the refreshable focus feed. The first item is followed by the
// recommended-focus section: a header row and a lazy row of recommended accounts.
@Composable
fun FocusSubScreen(
    route: String,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetContentFunc: (() -> Content) -> Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    focusMixedContentListData: LazyPagingItems<Content>,
    refreshState: SwipeRefreshState,
    viewModel: HomeScreenViewModel
) {
    val context = LocalContext.current
    // Collected as state so that a newly loaded account list recomposes the lazy row.
    val recommendAccountList by viewModel.recommendAccountList.collectAsState()
    Box(
        modifier = Modifier.run {
            // Off the home route the box collapses to zero height instead of leaving composition,
            // so the feed and its paging items are still composed while hidden.
            return@run if (route == Nav.BottomNavScreen.HomeScreen.route) {
                fillMaxSize()
            } else {
                height(0.dp)
            }
        }, contentAlignment = Alignment.TopStart
    ) {
        // The callback passed as onYFirstItemSizePix asks the view model to load the recommended
        // account list, which reaches the row below through recommendAccountList.
        SwipeRefreshContentWithEffect(
            focusMixedContentIndexState = viewModel.focusMixedContentIndexState,
            onYFirstItemSizePix = {
                viewModel.getRecommendAccountList()
            },
            refreshState = refreshState,
            lazyPagingItems = focusMixedContentListData,
            tylerViewModel = viewModel,
        ) { contentIndex, contentData ->
            if (contentIndex != 0) {
                // Every item except index 0 is a plain card. The same card arguments are used in
                // both branches, so a change to one call should be copied to the other.
                FocusContentCard(
                    content = contentData,
                    showBottomMenuPopUp,
                    contentGetterSetter = setGetContentFunc,
                    setButtonStatusUpdateFunc,
                    contentDataSource = viewModel.contentDataSource,
                    viewModel = viewModel
                    )
            } else {
                // Only the first item carries the recommended-focus section, so it appears once,
                // directly below the first card.
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    FocusContentCard(
                        content = contentData,
                        showBottomMenuPopUp,
                        contentGetterSetter = setGetContentFunc,
                        setButtonStatusUpdateFunc,
                        contentDataSource = viewModel.contentDataSource,
                        viewModel = viewModel
                    )
                    // The 6, 6 and 8 dp spacers separate the first card, the header row and the
                    // account row.
                    Spacer(modifier = Modifier.height(6.dp))
                    // 推荐关注部分
                    Row(verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(28.dp)) {
                        Text(
                            text = stringResource(id = R.string.home_screen_recommend_focus),
                            fontSize = 14.5.sp,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier.padding(start = focusContentCardPadding)
                        )
                        // The weighted spacer takes the leftover width, pushing the second text to
                        // the row's end edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // indication = null removes the press ripple. remember keeps one
                        // interaction source across recompositions.
                        Text(
                            text = stringResource(id = R.string.home_screen_recommend_focus_get_more),
                            color = Color(0xFF3360D8),
                            fontSize = 14.5.sp,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier
                                .padding(end = focusContentCardPadding)
                                .clickable(
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() },
                                ) focusGetMoreClick@{
                                    Toast.makeText(context, "功能努力开发中，敬请期待", Toast.LENGTH_LONG).show()
                                })
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    LazyRow(
                        Modifier.fillMaxWidth()
                    ) {
                        // The row's items come from the latest collected list.
                        focusLazyContent(recommendAccountList, viewModel)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
