/*
 * Builds the profile page of an account. It has a header with a background image, avatar, name,
 * counts and action buttons, followed by a tab row and a pager of paged lists. PersonScreen
 * collects the view model's account detail and renders PersonContent only once that detail is
 * non-null. PersonContent keeps local state copies of the detail, the relation status and the
 * influence info, which the view model's update callback and the follow or block handler
 * overwrite. Each tab's list flow is remembered under a load counter, and the counters are passed,
 * with the pager's current page, to PersonTabLoadCollector. A change to a counter therefore builds
 * a fresh paging flow for that tab.
 */
package com.seltevo.youni.activities.person

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.seltevo.youni.R
import com.seltevo.youni.activities.codeScanner.KEY_OPEN_IMG_PICKER
import com.seltevo.youni.activities.codeScanner.launchCustomCodeScannerActivity
import com.seltevo.youni.activities.focusList.FocusListType
import com.seltevo.youni.activities.focusList.launchFocusListActivity
import com.seltevo.youni.activities.passConsumeInfo.launchPassConsumeInfoActivity
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoEditorActivity
import com.seltevo.youni.activities.points.launchPointsActivity
import com.seltevo.youni.activities.setting.launchSettingActivity
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.BaseImageContainer
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.base.BottomUtil
import com.seltevo.youni.common.compose.ActivityCardFlow
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.ContentCardStaggeredGridFlow
import com.seltevo.youni.common.compose.EmptyBox
import com.seltevo.youni.common.compose.FocusButton
import com.seltevo.youni.common.compose.FocusButtonType
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.model.passcode.PasscodeResultActionType
import com.seltevo.youni.widget.getCertIconResourceId
import kotlinx.coroutines.launch

/**
 * KEY_PERSON_ACCOUNT carries the Account object itself, so Account must be Parcelable or
 * Serializable for the putExtra call below to compile.
 */
const val KEY_PERSON_ACCOUNT = "KEY_PERSON_ACCOUNT"
const val KEY_PERSON_SCREEN_SELECTED = "KEY_PERSON_SCREEN_SELECTED"

fun launchPersonActivity(context: Context, account: Account) {
    context.startActivity(createPersonActivityIntent(context, account))
}

@JvmName("launchPersonActivityExt")
fun Context.launchPersonActivity(account: Account) = launchPersonActivity(this, account)

/**
 * The page loads its lists only when KEY_PERSON_SCREEN_SELECTED is true, so it is set here.
 */
fun createPersonActivityIntent(context: Context, account: Account): Intent {
    return Intent(context, PersonActivity::class.java).apply {
        putExtra(KEY_PERSON_ACCOUNT, account)
        putExtra(KEY_PERSON_SCREEN_SELECTED, true)
    }
}

/**
 * The profile page of the view model's account (one's own when it has none). On the main screen
 * it is the "mine" tab and stays composed at zero height while another tab is shown.
 */
@Composable
fun PersonScreen(
    route: String,
    onFinish: () -> Unit,
    showInfluencePopUp: (String, Int) -> Unit,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetYouniActivityFunc: (() -> YouniActivity?) -> Unit,
    setGetAccountDetailInfoFunc: (() -> AccountDetailInfo) -> Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    setSelfContentListRefresh: ((List<ContentListType>, Boolean) -> Unit) -> Unit = {},
    focusListRefresh: (Boolean) -> Unit = {},
    showBackIcon: Boolean = false,
    personViewModel: PersonViewModel = viewModel(),
) {
    // Only the mine route counts as selected. Any other route keeps the page in the tree at zero
    // height, as the Column modifier below shows.
    val selected = route == Nav.BottomNavScreen.MineScreen.route
    // 选中后列表才开始加载
    if (selected) {
        // This screen only ever sets the flag to true, so once the tab has been shown it stays set
        // after switching away.
        personViewModel.personScreenSelected = true
    }
    // collectAsState recomposes PersonScreen whenever the view model publishes a new detail. Null
    // means the detail has not loaded yet.
    val loadedDetail by personViewModel.accountDetailInfo.collectAsState()
    Column(
        modifier = if (selected) Modifier.fillMaxSize() else Modifier.height(0.dp)
    ) {
        // The value is copied into a local val because a delegated property cannot be smart-cast
        // to non-null.
        val detail = loadedDetail
        if (detail != null) {
            PersonContent(
                detail, selected, onFinish, showInfluencePopUp, showBottomMenuPopUp,
                setGetYouniActivityFunc, setGetAccountDetailInfoFunc, setButtonStatusUpdateFunc,
                setSelfContentListRefresh, focusListRefresh, showBackIcon, personViewModel
            )
        } else if (showBackIcon) {
            // 资料没加载出来时也能返回
            Icon(
                imageVector = Icons.Default.ArrowBackIos,
                contentDescription = null,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(16.dp)
                    .clickable { onFinish() }
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun PersonContent(
    loadedDetail: AccountDetailInfo,
    selected: Boolean,
    onFinish: () -> Unit,
    showInfluencePopUp: (String, Int) -> Unit,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    setGetYouniActivityFunc: (() -> YouniActivity?) -> Unit,
    setGetAccountDetailInfoFunc: (() -> AccountDetailInfo) -> Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, Boolean) -> Unit) -> Unit,
    setSelfContentListRefresh: ((List<ContentListType>, Boolean) -> Unit) -> Unit,
    focusListRefresh: (Boolean) -> Unit,
    showBackIcon: Boolean,
    viewModel: PersonViewModel,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val account = loadedDetail.account
    val isSelf = viewModel.isSelf

    // remember has no key here, so these states keep the first loaded detail. Later loads reach
    // them only through accountDetailInfoComposeUpdate, not through the loadedDetail parameter.
    val accountDetailInfo = remember { mutableStateOf(loadedDetail) }
    val accountRelationStatus = remember { mutableStateOf(loadedDetail.relationStatus) }
    val influenceInfo = remember { mutableStateOf(loadedDetail.influenceInfo) }
    // 卡片作者名字、头像的更新函数，按账号存放
    val authorNameUpdateFuncMap = remember { mutableMapOf<Account, MutableList<(String) -> Unit>>() }
    // The values are lists because one author can appear on several cards, and each registered
    // updater is called in turn.
    val authorAvatarUrlUpdateFuncMap = remember { mutableMapOf<Account, MutableList<(String) -> Unit>>() }
    // 资料每次更新后刷新页面，并把新的名字、头像交给已显示的卡片
    viewModel.accountDetailInfoComposeUpdate = { newDetail ->
        accountDetailInfo.value = newDetail
        accountRelationStatus.value = newDetail.relationStatus
        influenceInfo.value = newDetail.influenceInfo
        authorNameUpdateFuncMap[newDetail.account]?.forEach { it(newDetail.name) }
        authorAvatarUrlUpdateFuncMap[newDetail.account]?.forEach { it(newDetail.avatarUrl) }
    }

    // 关注、拉黑之后更新关系、关注数，并刷新首页关注流
    val personButtonStatusUpdate = BottomUtil.getPersonButtonStatusUpdateFunc(
        accountDetailInfo.value,
        accountRelationStatus.value,
        influenceInfo.value,
        { accountDetailInfo.value = it },
        {
            accountRelationStatus.value = it
            focusListRefresh(true)
        },
        { influenceInfo.value = it }
    )
    // Hands the menu host this page's detail getter and button handler before asking it to show
    // the Person menu, so the menu's actions work on this account's state.
    val showPersonMenu = {
        setGetAccountDetailInfoFunc(PersonAccountDetailUpdater(accountDetailInfo, accountRelationStatus))
        setButtonStatusUpdateFunc(personButtonStatusUpdate)
        showBottomMenuPopUp(BottomMenuType.Person)
    }

    // 列表按页签加载
    val isBlack = accountRelationStatus.value.isBlacked
    // The pager state comes from the view model rather than being created here, so the same
    // instance, and the tab it points at, is reused each time PersonContent is composed again.
    val pagerState = remember { mutableStateOf(viewModel.tabPagerState) }
    // The counters serve only as remember keys for the flows below. Any change to one replaces
    // that tab's paging flow.
    val publishTabLoadCount = remember { mutableStateOf(0) }
    val likedTabSelected = remember { mutableStateOf(false) }
    val likedTabLoadCount = remember { mutableStateOf(0) }
    val collectedTabSelected = remember { mutableStateOf(false) }
    val collectedTabLoadCount = remember { mutableStateOf(0) }
    val collectNotPublicHint = remember { mutableStateOf(false) }
    val activityTabSelected = remember { mutableStateOf(false) }
    val activityTabLoadCount = remember { mutableStateOf(0) }
    // Restarts only if pagerState.value is replaced. snapshotFlow emits the current page whenever
    // it changes, and PersonTabLoadCollector receives each page.
    LaunchedEffect(pagerState.value) {
        snapshotFlow(PersonPagerCurrentPage(pagerState)).collect(
            PersonTabLoadCollector(
                viewModel, context, account, publishTabLoadCount, likedTabSelected, likedTabLoadCount,
                collectedTabSelected, collectedTabLoadCount, collectNotPublicHint, accountDetailInfo,
                activityTabSelected, activityTabLoadCount
            )
        )
    }
    // Publish always passes true, unlike the other tabs, so the first tab's list does not wait for
    // a selection flag. selected is a key, so becoming the mine tab rebuilds the flow.
    val publishItems = remember(selected, isBlack, publishTabLoadCount.value) {
        viewModel.getContentListFlow(true, isBlack, ContentListType.Publish)
    }.collectAsLazyPagingItems()
    // likedTabSelected is read only when a key changes. The flag itself is not a key, so flipping
    // it alone has no effect until likedTabLoadCount, selected or isBlack changes.
    val likedItems = remember(selected, isBlack, likedTabLoadCount.value) {
        viewModel.getContentListFlow(likedTabSelected.value, isBlack, ContentListType.Liked)
    }.collectAsLazyPagingItems()
    val collectedItems = remember(selected, isBlack, collectedTabLoadCount.value) {
        viewModel.getContentListFlow(collectedTabSelected.value, isBlack, ContentListType.Collected)
    }.collectAsLazyPagingItems()
    val activityItems = remember(selected, isBlack, activityTabLoadCount.value) {
        viewModel.getActivityListFlow(activityTabSelected.value, isBlack)
    }.collectAsLazyPagingItems()
    // Stored on the view model so the refresh callback registered below reads the latest
    // LazyPagingItems when it runs, not the ones captured when it was created. activityItems is
    // not stored and is not reachable from that callback.
    viewModel.publishLazyItems = publishItems
    viewModel.likedLazyItems = likedItems
    viewModel.collectedLazyItems = collectedItems

    // 每种内容列表的刷新状态和滚动状态，按 ContentListType.pagerIndex 存放
    val refreshStates = List(3) { rememberSwipeRefreshState(false) }
    val gridStates = List(3) { rememberLazyStaggeredGridState() }
    val getRefreshStateByPagerIndex = { index: Int -> refreshStates[index] }
    val getStateByPagerIndex = { index: Int -> gridStates[index] }
    // 自己的内容列表的刷新：点击刷新只重载，否则先回到顶部再刷新
    LaunchedEffect(true) {
        setSelfContentListRefresh { types, isClickRefresh ->
            types.forEach { type ->
                val lazyItems = when (type) {
                    ContentListType.Publish -> viewModel.publishLazyItems
                    ContentListType.Liked -> viewModel.likedLazyItems
                    ContentListType.Collected -> viewModel.collectedLazyItems
                }
                if (isClickRefresh) {
                    SelfContentRefreshAction(getRefreshStateByPagerIndex, type.pagerIndex, lazyItems, viewModel)()
                } else {
                    // Runs inside coroutineScope.launch, so it can suspend, and it is cancelled
                    // when PersonContent leaves the composition.
                    coroutineScope.launch {
                        personSelfContentRefresh(getStateByPagerIndex, type.pagerIndex, viewModel, getRefreshStateByPagerIndex, lazyItems)
                    }
                }
            }
        }
    }

    // 详情页删除了内容时刷新列表
    val contentDetailLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK triggers a reload. All three content lists refresh because the result is
        // not inspected for which list held the item. The activity list is left as it is.
        if (it.resultCode == Activity.RESULT_OK) {
            publishItems.refresh()
            likedItems.refresh()
            collectedItems.refresh()
        }
    }
    // 编辑资料回来后重新取资料
    val editorLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs for every result code, a cancelled edit included, so the detail is fetched again
        // either way.
        viewModel.getAccountDetailInfo()
    }
    // 从相册选的图片里读出二维码
    val imgPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // A null uri means the picker was dismissed, and nothing happens. A picked image with
            // no readable code opens the error result page instead of consuming anything.
            val codeText = readQrCode(context, uri)
            if (codeText != null) {
                viewModel.consumeQrCode(context, codeText)
            } else {
                launchPassConsumeInfoActivity(context, "出错了", R.mipmap.pass_code_error, listOf("二维码无法识别"), PasscodeResultActionType.OpenPasscodeInvalidPage, OpenYPassVerifyPageData())
            }
        }
    }
    // 扫码页选了“从相册选择”时打开图片选择
    val scannerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The picker opens only when the scanner returns OK with KEY_OPEN_IMG_PICKER set. If data
        // is null, the ?. call yields null, which is not == true, so nothing opens.
        if (it.resultCode == Activity.RESULT_OK && it.data?.getBooleanExtra(KEY_OPEN_IMG_PICKER, false) == true) {
            imgPickerLauncher.launch("image/*")
        }
    }

    // One composable lambda serves all three content tabs. type picks the refresh-state and
    // grid-state slot, so each tab keeps its own scroll position.
    val contentList = @Composable { items: LazyPagingItems<Content>, type: ContentListType ->
        ContentCardStaggeredGridFlow(
            viewModel,
            items,
            refreshState = refreshStates[type.pagerIndex],
            contentDataSource = viewModel.contentDataSource,
            currentPersonAccount = account,
            currentPersonAccountInfluenceInfo = influenceInfo.value,
            updateInfluenceFunc = { influenceInfo.value = it },
            onRefresh = PersonScreenRefreshAction(viewModel),
            emptyCompose = { EmptyBox(R.mipmap.empty_content_flow, R.string.empty_person_content) },
            saveAuthorNameUpdateFunc = PersonContentNameUpdater(authorNameUpdateFuncMap),
            saveAuthorAvatarUrlUpdateFunc = PersonContentAvatarUpdater(authorAvatarUrlUpdateFuncMap),
            state = gridStates[type.pagerIndex],
            contentDetailLauncher = contentDetailLauncher
        )
    }
    // 自己：发布、喜欢、收藏；他人：发布、收藏；组织和商家再加活动
    val tabs = mutableListOf(
        TabItem(stringResource(R.string.person_tab_publish), PersonTabsPassiveAction) {
            contentList(publishItems, ContentListType.Publish)
        }
    )
    // Liked is added only for oneself, which shifts page numbers. For another account, Collected
    // is page 1 and Activity, when isOrgOrBus holds, is page 2. For oneself they are pages 2 and
    // 3.
    if (isSelf) {
        tabs.add(TabItem(stringResource(R.string.person_tab_liked), PersonTabsPassiveAction) {
            contentList(likedItems, ContentListType.Liked)
        })
    }
    tabs.add(TabItem(stringResource(R.string.person_tab_collected), PersonTabsPassiveAction) {
        contentList(collectedItems, ContentListType.Collected)
    })
    if (account.isOrgOrBus) {
        tabs.add(TabItem(stringResource(R.string.person_tab_activity), PersonTabsPassiveAction) {
            ActivityCardFlow(
                viewModel,
                showBottomMenuPopUp,
                setGetYouniActivityFunc,
                setButtonStatusUpdateFunc,
                activityItems,
                viewModel.activityDataSource,
                viewModel.focusDataSource,
                viewModel.blackDataSource,
                onRefresh = PersonTabRefreshAction(viewModel),
                emptyCompose = { EmptyBox(R.mipmap.empty_activity_activity, R.string.empty_person_activity) }
            )
        })
    }

    // Every header field below reads this local detail, which follows accountDetailInfo updates
    // rather than the loadedDetail parameter.
    val detail = accountDetailInfo.value
    Box(modifier = Modifier.fillMaxWidth()) {
        // matchParentSize gives the image and the 45% black scrim the Column's measured size
        // without taking part in measuring, so the header's height comes from its text and buttons
        // alone.
        BaseImageContainer(imgUrl = detail.backUrl, modifier = Modifier.matchParentSize())
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Black.copy(alpha = 0.45f))
        )
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (showBackIcon) {
                    PersonTopIcon(Icons.Default.ArrowBackIos) { onFinish() }
                }
                // The weighted spacer takes all remaining width and pushes the scanner, settings
                // and more icons to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                if (isSelf) {
                    PersonTopIcon(Icons.Default.QrCodeScanner) {
                        // The scanner result comes back through scannerLauncher, which may then
                        // open the image picker.
                        launchCustomCodeScannerActivity(context, coroutineScope, scannerLauncher)
                    }
                    PersonTopIcon(Icons.Default.Settings) { launchSettingActivity(context) }
                }
                Image(
                    painter = painterResource(id = R.mipmap.icon_more_horizontal),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(22.dp)
                        .clickable { showPersonMenu() }
                )
            }
            Row(verticalAlignment = Alignment.Bottom) {
                AvatarImageContainer(
                    imgUrl = detail.avatarUrl,
                    modifier = Modifier.clickable {
                        // Tapping the avatar opens the same influence pop-up as the influence
                        // count below.
                        showInfluencePopUp(detail.avatarUrl, influenceInfo.value.influence)
                    },
                    size = 72.dp
                )
                Spacer(modifier = Modifier.weight(1f))
                if (isSelf) {
                    // The points entry appears only for oneself and only when isNormalUser holds,
                    // while the edit button appears for every own account.
                    if (account.isNormalUser) {
                        PersonTextButton(stringResource(R.string.person_ypass_button)) {
                            launchPointsActivity(context, "")
                        }
                    }
                    PersonTextButton(stringResource(R.string.person_edit_info_button)) {
                        launchAccountDetailInfoEditorActivity(context, editorLauncher)
                    }
                } else {
                    // The button gets this page's relation flags and personButtonStatusUpdate, the
                    // same handler the bottom menu receives. Both paths therefore write through
                    // this page's setters.
                    FocusButton(
                        accountRelationStatus.value.isFocus,
                        accountRelationStatus.value.isBlacked,
                        false,
                        account,
                        viewModel,
                        viewModel.focusDataSource,
                        viewModel.blackDataSource,
                        type = FocusButtonType.Person,
                        useSelfState = false,
                        buttonStatusUpdate = personButtonStatusUpdate
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = detail.name, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                // 0 means no icon. It comes either from an uncertified account or from
                // getCertIconResourceId returning 0, and in both cases painterResource is never
                // called with it.
                val certIconResId = if (detail.isCertificated) getCertIconResourceId(account.accType) else 0
                if (certIconResId != 0) {
                    Image(
                        painter = painterResource(id = certIconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp)
                    )
                }
            }
            // A blank college name is hidden rather than leaving an empty line with 4dp padding.
            if (detail.college.collegeName.isNotBlank()) {
                Text(
                    text = detail.college.collegeName,
                    color = Color.White,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            // The check uses signature while the text shows displaySignature. A blank signature
            // hides the line whatever displaySignature would hold.
            if (detail.signature.isNotBlank()) {
                Text(
                    text = detail.displaySignature,
                    color = Color.White,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(top = 6.dp)
                )
            }
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                PersonCountItem(influenceInfo.value.focus, stringResource(R.string.person_focus_count)) {
                    launchFocusListActivity(context, account, FocusListType.Focus)
                }
                PersonCountItem(influenceInfo.value.focused, stringResource(R.string.person_focused_count)) {
                    launchFocusListActivity(context, account, FocusListType.Focused)
                }
                PersonCountItem(influenceInfo.value.influence, stringResource(R.string.person_influence_count)) {
                    showInfluencePopUp(detail.avatarUrl, influenceInfo.value.influence)
                }
            }
        }
    }
    // TabRowCompose and HorizontalPager share pagerState.value, so tapping a tab and swiping both
    // move the page that PersonPagerCurrentPage reads.
    TabRowCompose(
        tabs = tabs,
        pagerState = pagerState.value,
        coroutineScope = coroutineScope,
        showIndicator = true,
        modifier = Modifier.background(Color.White)
    )
    HorizontalPager(
        count = tabs.size,
        state = pagerState.value,
    ) {
        // it is the page index, which equals the tab's position in tabs, so the pager shows the
        // tabs in the order they were added.
        tabs[it].screen {}
    }
}

/**
 * The padding is applied before size, so each icon takes 38dp of width for a 22dp glyph. clickable
 * comes after size, so only the 22dp square reacts to taps.
 */
@Composable
private fun PersonTopIcon(icon: androidx.compose.ui.graphics.vector.ImageVector, onClick: () -> Unit) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = Color.White,
        modifier = Modifier
            .padding(start = 16.dp)
            .size(22.dp)
            .clickable { onClick() }
    )
}

@Composable
private fun PersonTextButton(text: String, onClick: () -> Unit) {
    // The padding precedes clickable, so the 8dp gap to the left is not tappable. With 5dp
    // vertical padding around 13sp text, the 14dp corner radius gives a pill shape.
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = Color.White.copy(alpha = 0.2f),
        modifier = Modifier
            .padding(start = 8.dp)
            .clickable { onClick() }
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 13.sp,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 5.dp)
        )
    }
}

@Composable
private fun PersonCountItem(count: Int, label: String, onClick: () -> Unit) {
    // The whole row, number and label together, is one tap target. Bottom alignment lines up the
    // 16sp number and the 12sp label on their lower edges.
    Row(
        modifier = Modifier.clickable { onClick() },
        verticalAlignment = Alignment.Bottom
    ) {
        Text(text = count.toString(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = label, color = Color.White, fontSize = 12.sp)
    }
}

/**
 * 读出图片里的二维码文字，读不出时为 null
 */
private fun readQrCode(context: Context, uri: Uri): String? {
    // openInputStream can return null, and decodeStream returns null for data it cannot decode.
    // Either case makes the elvis return null early. use closes the stream even if decoding
    // throws.
    val bitmap: Bitmap = context.contentResolver.openInputStream(uri)?.use {
        BitmapFactory.decodeStream(it)
    } ?: return null
    // One ARGB int per pixel. A 1000 by 800 image needs 800,000 ints, about 3.2 MB, on top of the
    // bitmap itself.
    val pixels = IntArray(bitmap.width * bitmap.height)
    // The stride equals the width because the rows are copied into the array with no gaps.
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // MultiFormatReader tries every barcode format ZXing supports, not only QR. It throws when
    // nothing is found, and every exception maps to null so the caller shows the error page.
    return try {
        MultiFormatReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        ).text
    } catch (e: Exception) {
        null
    }
}
