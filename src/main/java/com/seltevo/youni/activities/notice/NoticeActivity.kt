/*
 * Shows one paged list of notices, chosen by the NoticeType that NoticeScreen reads from
 * model.noticeType. NoticeActivity only hosts NoticeScreen. NoticeScreen collects the model's
 * paging flows, picks the title, header and list for that type, and hands each tapped item to a
 * noticeLaunchActivity overload that opens the matching detail or person screen. The passcode
 * verify type adds a date range header. The dates chosen there are held in Compose state and fed
 * back into the model to build that type's list. From the activity notice list, a header tab
 * starts another NoticeActivity in passcode verify mode.
 */
package com.seltevo.youni.activities.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.seltevo.youni.R
import com.seltevo.youni.activities.activityDetail.launchYouniActivityDetailActivity
import com.seltevo.youni.activities.contentDetail.launchContentDetailActivity
import com.seltevo.youni.activities.notice.items.ActivityNoticeItem
import com.seltevo.youni.activities.notice.items.CommentAtNoticeItem
import com.seltevo.youni.activities.notice.items.LikeAndCollectNoticeItem
import com.seltevo.youni.activities.notice.items.NewFocusNoticeItem
import com.seltevo.youni.activities.notice.items.PasscodeVerifyRecordItem
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.SwipeRefreshContentWithEffect
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.notice.ActivityNotice
import com.seltevo.youni.core.model.notice.CommentAtNotice
import com.seltevo.youni.core.model.notice.CommentAtNoticeType
import com.seltevo.youni.core.model.notice.LikeAndCollectNotice
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeSubjectType
import com.seltevo.youni.core.model.notice.NewFocusNotice
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * Hosts NoticeScreen inside the app theme; the notice type and all list data come from the
 * screen's view model, not from this class.
 */
@AndroidEntryPoint
class NoticeActivity : Hilt_NoticeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // The padding keeps the screen clear of the status and navigation bars, and
                    // onFinish ends this activity.
                    NoticeScreen(modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding(), onFinish = { finish() })

                }

            }
        }
    }
}

/**
 * Intent extra key shared by createNoticeActivityIntent and any code that reads the notice type
 * back from the intent.
 */
const val KEY_NOTICE_TYPE = "KEY_NOTICE_TYPE"

/**
 * Starts a NoticeActivity for the given type; NoticeScreen itself calls this from the activity
 * notice header to open the passcode verify view.
 */
fun launchNoticeActivity(context: Context, noticeType: NoticeType) {
    context.startActivity(createNoticeActivityIntent(context, noticeType))
}

/**
 * Returns the intent without starting it; launchNoticeActivity wraps this.
 */
fun createNoticeActivityIntent(context: Context, noticeType: NoticeType): Intent {
    return Intent(context, NoticeActivity::class.java).apply {
        // The key must match the one NoticeViewModel reads. The value goes in as a Serializable extra.
        putExtra(KEY_NOTICE_TYPE, noticeType)
    }
}

/**
 * The default model comes from viewModel(), so inside NoticeActivity it is scoped to that activity
 * and survives configuration changes.
 */
@Composable
fun NoticeScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: NoticeViewModel = viewModel(),
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()

    // All four paging flows are collected on every composition whatever the type; only the one
    // matching model.noticeType is passed to a list below.
    val activityNoticeItems = model.activityNoticeListData.collectAsLazyPagingItems()
    val likeAndCollectNoticeItems = model.likeAndCollectNoticeListData.collectAsLazyPagingItems()
    val newFocusNoticeItems = model.newFocusNoticeListData.collectAsLazyPagingItems()
    val commentAtNoticeItems = model.commentAtNoticeListData.collectAsLazyPagingItems()

    // Query dates for the passcode verify list, written only by the date picker callbacks; they
    // stay empty until the user picks a day.
    var startDate by remember {
        mutableStateOf("")
    }

    var endDate by remember {
        mutableStateOf("")
    }
    // Header labels, kept apart from the query strings because the labels use
    // DateUtil.convertDateToChDateString while the query uses convertDateToDateString; they keep
    // the placeholder text until a day is picked.
    var startDateText by remember { mutableStateOf("选择开始日期") }
    var endDateText by remember { mutableStateOf("选择结束日期") }

    // This is re-evaluated on every recomposition with the current dates, so confirming a new date
    // collects items for the new range. Other notice types keep the empty flow.
    val passcodeVerifyItems = (if (model.noticeType == NoticeType.PasscodeVerify) model.getPasscodeVerifyNoticeFlow(
        startDate = startDate, endDate = endDate
    ) else model.passcodeVerifyNoticeListData).collectAsLazyPagingItems()

    // This when is an expression over an enum with no else, so a new NoticeType entry must get a
    // title here before the code compiles.
    val title = when (model.noticeType) {
        NoticeType.Activity -> stringResource(id = R.string.notice_title_activity)
        NoticeType.LikeAndCollect -> stringResource(id = R.string.notice_title_like_and_collect)
        NoticeType.NewFocus -> stringResource(id = R.string.notice_title_new_focus)
        NoticeType.CommentAt -> stringResource(id = R.string.notice_title_comment_at)
        NoticeType.PasscodeVerify -> stringResource(id = R.string.notice_title_passcode_verify)
    }


    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The back arrow calls onFinish, which NoticeActivity maps to finish().
                AppBar(
                    title = title,
                    leftIcon = Icons.Default.ArrowBackIos,
                    onLeftClick = {
                        onFinish()
                    },
                )

                // Activity notices get a tab that opens a second NoticeActivity in PasscodeVerify
                // mode on top of this one; its back arrow finishes only that instance.
                if (model.noticeType == NoticeType.Activity) {
                    Spacer(modifier = Modifier.height(9.dp))
                    val innerPadding =
                        PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp)
                    // Width is 92% of the screen width in dp, e.g. 360 dp gives 331.2 dp; the
                    // passcode header row below uses the same width and 52 dp height, so the two
                    // headers match.
                    EditItemTab(
                        modifier = Modifier
                            .width((LocalConfiguration.current.screenWidthDp * 0.92).dp)
                            .background(Color(0xFFF4F4F4), RoundedCornerShape(12.dp)),
                        showIcon = true,
                        fixHeight = true,
                        height = 52.dp,
                        leftComposable = { Text(stringResource(R.string.notice_tab_verify)) },
                        rightComposable = { Text(stringResource(R.string.notice_tab_verify_hint)) },
                        onTabClick = {
                            Log.d("NoticeActivity", "launch passcode verify")
                            launchNoticeActivity(context, NoticeType.PasscodeVerify)
                        },
                        tabPadding = innerPadding,
                    )
                }
                else if(model.noticeType== NoticeType.PasscodeVerify){
                    // PasscodeVerify shows a start date, an end date and the record count in one
                    // grey row, with 9 dp spacers above and below.
                    Spacer(modifier = Modifier.height(9.dp))

                    Row(
                        modifier = Modifier
                            .width((LocalConfiguration.current.screenWidthDp * 0.92).dp)
                            .height(52.dp)
                            .background(Color(0xFFF4F4F4), RoundedCornerShape(12.dp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(16.dp))

                        // indication = null with its own remembered interaction source keeps the
                        // tap from drawing a ripple; each tap builds and shows a fresh picker
                        // dialog.
                        Text(text = startDateText, color = Color.Black, fontSize = 12.7.sp,
                            fontWeight = FontWeight.Normal, modifier = Modifier.clickable(remember { MutableInteractionSource() },indication= null) {
                                val dialog = CardDatePickerDialog.builder(context)
                                    .setTitle(context.getString(R.string.publish_activity_expected_start_time_hint))
                                    .setDisplayType(
                                        0,
                                        1,
                                        2,
                                    )
                                    .showBackNow(false).showDateLabel(true).showFocusDateInfo(false)
                                    .setLabelText("年", "月", "日", "", "")
                                    .setOnChoose("确定") { selectDate ->
                                        startDate =
                                            DateUtil.convertDateToDateString(Date(selectDate))
                                        // selectDate is passed to Date(Long), so it is epoch
                                        // milliseconds; writing startDate recomposes NoticeScreen,
                                        // which asks the model for a new passcode verify flow for
                                        // the new range.
                                        startDateText =
                                            DateUtil.convertDateToChDateString(Date(selectDate))
                                    }.setOnCancel("关闭") {

                                    }.build()
                                dialog.show()
                            })
                        Text(" - ", color = Color.Black, fontSize = 12.7.sp)
                        Text(text = endDateText, color = Color.Black, fontSize = 12.7.sp,
                            fontWeight = FontWeight.Normal, modifier = Modifier.clickable(remember { MutableInteractionSource() },indication= null) {
                                // Builds the same dialog as the start picker; only the choose
                                // callback differs.
                                val dialog = CardDatePickerDialog.builder(context)
                                    .setTitle(context.getString(R.string.publish_activity_expected_start_time_hint))
                                    .setDisplayType(
                                        0,
                                        1,
                                        2,
                                    )
                                    .showBackNow(false).showDateLabel(true).showFocusDateInfo(false)
                                    .setLabelText("年", "月", "日", "", "")
                                    .setOnChoose("确定") { selectDate ->
                                        // the query end date is one day after the chosen day
                                        endDate =
                                            DateUtil.convertDateToDateString(Date(selectDate + 24 * 3600 * 1000))
                                        // The label uses the picked day itself while endDate is
                                        // shifted, so picking the 10th shows the 10th but sets
                                        // endDate to the 11th; 24 * 3600 * 1000 is 86,400,000 ms,
                                        // within Int range before it is added to selectDate.
                                        endDateText =
                                            DateUtil.convertDateToChDateString(Date(selectDate))
                                    }.setOnCancel("关闭") {

                                    }.build()
                                dialog.show()
                            })
                        // The weighted spacer pushes the count label and number to the right end
                        // of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = "扫码确认次数",
                            color = Color.Black, fontSize = 12.7.sp,
                            fontWeight = FontWeight.Light
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        // Shows itemCount of the collected paging items, so the number follows
                        // what the paging list currently holds for the chosen range.
                        Text(
                            text = passcodeVerifyItems.itemCount.toString(),
                            color = Color.Black, fontSize = 12.7.sp,
                            fontWeight = FontWeight.Light
                        )
                        Spacer(modifier = Modifier.width(19.dp))
                    }

                    Spacer(modifier = Modifier.height(9.dp))
                }
            }

        }
    ) {
        // Each branch passes its own paging items and index state from the model, a type-specific
        // empty placeholder from NoticeComposableSingletons, and BlankSpacer after the last item.
        // The trailing lambda renders each item, and a click goes to the noticeLaunchActivity
        // overload picked by the item's static type.
        when (model.noticeType) {
            NoticeType.Activity -> {
                // itemContent is empty for the four notice lists; only PasscodeVerify adds an
                // extra item through it.
                SwipeRefreshContentWithEffect(viewModel = model, lazyPagingListData = activityNoticeItems,
                    state = model.activityNoticeIndexState,
                    itemContent = {},
                    lastItemBottomCompose = {
                        BlankSpacer()
                    },
                    emptyCompose = NoticeComposableSingletons.activityNoticeEmptyState,
                ) { _, item ->
                    ActivityNoticeItem(item) {
                        noticeLaunchActivity(item, context)
                    }
                }
            }
            NoticeType.LikeAndCollect -> {
                SwipeRefreshContentWithEffect(model, likeAndCollectNoticeItems,
                    state = model.likeAndCollectNoticeIndexState,
                    itemContent = {},
                    lastItemBottomCompose = {
                        BlankSpacer()
                    },
                    emptyCompose = NoticeComposableSingletons.likeAndCollectNoticeEmptyState) { _, item ->
                    LikeAndCollectNoticeItem(item) {
                        noticeLaunchActivity(item, context)
                    }
                }
            }
            NoticeType.NewFocus -> {
                SwipeRefreshContentWithEffect(model, newFocusNoticeItems,
                    state = model.newFocusNoticeIndexState,
                    itemContent = {},
                    lastItemBottomCompose = {
                        BlankSpacer()
                    },
                    emptyCompose = NoticeComposableSingletons.newFocusNoticeEmptyState) { _, item ->
                    NewFocusNoticeItem(model, item) {
                        noticeLaunchActivity(item, context)
                    }
                }
            }
            NoticeType.CommentAt -> {
                SwipeRefreshContentWithEffect(model, lazyPagingListData = commentAtNoticeItems,
                    state = model.commentAtNoticeIndexState,
                    itemContent = {},
                    lastItemBottomCompose = {
                        BlankSpacer()
                    },
                    emptyCompose = NoticeComposableSingletons.commentAtNoticeEmptyState) { _, item ->
                    CommentAtNoticeItem(item) {
                        noticeLaunchActivity(item, context)
                    }
                }
            }
            NoticeType.PasscodeVerify -> {
                // These records come from passcodeVerifyItems, the flow built from the picked
                // dates, and their rows have no click action.
                SwipeRefreshContentWithEffect(model, lazyPagingListData = passcodeVerifyItems,
                    state = model.passcodeVerifyNoticeIndexState,
                    itemContent = { item {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(240.dp)
                            .background(Color(0xFFF6F6F8))
                        ) {

                        }
                    } },
                    lastItemBottomCompose = {
                        BlankSpacer()
                    },
                    emptyCompose = NoticeComposableSingletons.passcodeVerifyRecordEmptyState) { _, item ->
                    PasscodeVerifyRecordItem(item)
                }
            }
        }
    }

}

/**
 * Bottom gap scaled from a 375 dp wide reference: 375 dp gives 80 dp and 360 dp gives 76.8 dp;
 * dividing by 375.0 keeps the ratio from being truncated to an integer.
 */
@Composable
fun BlankSpacer() {
    Spacer(
        Modifier.height(
            (LocalConfiguration.current.screenWidthDp / 375.0).dp * 80
        )
    )
}

/**
 * Activity notices always open the activity detail for activityId.
 */
fun noticeLaunchActivity(activityNotice: ActivityNotice, context: Context) {
    launchYouniActivityDetailActivity(context, activityNotice.activityId)
}

/**
 * Content subjects open content detail, both activity subject types open activity detail with the
 * same subjectId, and any other subject type does nothing.
 */
fun noticeLaunchActivity(likeAndCollectNotice: LikeAndCollectNotice, context: Context) {
    when (likeAndCollectNotice.subjectType) {
        LikeAndCollectNoticeSubjectType.Content -> {
            launchContentDetailActivity(context, likeAndCollectNotice.subjectId)
        }
        LikeAndCollectNoticeSubjectType.ActivityOrg -> {
            launchYouniActivityDetailActivity(context, likeAndCollectNotice.subjectId)
        }
        LikeAndCollectNoticeSubjectType.ActivityBus -> {
            launchYouniActivityDetailActivity(context, likeAndCollectNotice.subjectId)
        }
        else -> {

        }
    }
}

/**
 * Opens the person screen of the account that triggered the notice, taken from
 * triggerAccountInfo.account.
 */
fun noticeLaunchActivity(newFocusNotice: NewFocusNotice, context: Context) {
    launchPersonActivity(context, newFocusNotice.triggerAccountInfo.account)
}

/**
 * CommentMyContent, ReplyMyContentComment and AtMeInContentComment pass commentId along with
 * subjectId; AtMeInContent passes only subjectId; any other type does nothing.
 */
fun noticeLaunchActivity(commentAtNotice: CommentAtNotice, context: Context) {
    when (commentAtNotice.noticeType) {
        CommentAtNoticeType.CommentMyContent -> {
            launchContentDetailActivity(
                context,
                commentAtNotice.subjectId,
                commentAtNotice.commentId
            )
        }
        CommentAtNoticeType.ReplyMyContentComment -> {
            launchContentDetailActivity(
                context = context,
                contentId = commentAtNotice.subjectId,
                commentId = commentAtNotice.commentId
            )
        }
        CommentAtNoticeType.AtMeInContent -> {
            launchContentDetailActivity(context, commentAtNotice.subjectId)
        }
        CommentAtNoticeType.AtMeInContentComment -> {
            launchContentDetailActivity(
                context,
                commentAtNotice.subjectId,
                commentAtNotice.commentId
            )
        }
        else -> {

        }
    }
}
