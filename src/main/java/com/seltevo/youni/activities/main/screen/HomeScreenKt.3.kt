package com.seltevo.youni.activities.main.screen

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.HorizontalPager
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.CertificationSubmitObj
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.compose.EmptyBox
import com.seltevo.youni.common.compose.ContentCardStaggeredGridFlow
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.common.compose.TabRowCompose
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.widget.SpUtilsMMKV
import java.util.Date
import kotlinx.coroutines.delay

@Composable
fun CollegeSubScreen(
    route: String,
    collegePageSelected: Boolean,
    hintBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    setHintBoxConfig: (ExpandCardConfig) -> Unit,
    viewModel: HomeScreenViewModel,
) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val scaffoldState: ScaffoldState = rememberScaffoldState()

    var selfAccountDetailInfo by remember { mutableStateOf(viewModel.selfAccountDetailInfo)}
    val selfCollege = selfAccountDetailInfo?.college
    // Treated as uncertified while the account info is null.
    val selfCertStatus = if (selfAccountDetailInfo != null && selfAccountDetailInfo!!.certificationStatus == CertificationStatus.Certified) {
        true } else { false }
    var selectedCollege by remember{mutableStateOf(viewModel.selectedCollege)}
    // Registered on every composition so the view model can push a changed college into this
    // screen's state.
    viewModel.setUpdateSelectedCollege{selectedCollege = it}
    var collegePageLatestTabClicked by remember { mutableStateOf(viewModel.collegePageLatestTabClicked) }
    var homeScreenCollegePageHottestTabLoadCount by remember { mutableStateOf(0) }
    var homeScreenCollegePageLatestTabLoadCount by remember { mutableStateOf(0) }
    var collegeTabPagerState by remember { mutableStateOf(viewModel.collegeTabPagerState) }

    Log.d("HomeScreen", "selfAccountDetailInfo=${selfAccountDetailInfo}, selfCollege=${selfCollege}, selfCertStatus=$selfCertStatus, selectedCollege=${selectedCollege}")

    // The account info may not be loaded yet on first composition; re-read it once after a short delay.
    LaunchedEffect(true) {
        if (selfAccountDetailInfo != null) {
            return@LaunchedEffect
        }
        delay(250)
        selfAccountDetailInfo = viewModel.selfAccountDetailInfo
        selectedCollege = viewModel.selectedCollege
        Log.d("HomeScreen", "info delay update, selfAccountDetailInfo=${selfAccountDetailInfo}, selfCollege=${selfCollege}, selfCertStatus=$selfCertStatus, selectedCollege=${selectedCollege}")
    }

    val accountDetailResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) result@{ out ->
        if (out.resultCode != Activity.RESULT_OK) {
            return@result
        }
        val data = out.data
        if (data == null) {
            return@result
        }
        val detailInfoType = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
        val newInfoStr = data.getStringExtra("KEY_NEW_INFO")
        // Position and College results are dropped here. College results come back through
        // selectCollegeResultLauncher instead.
        if (detailInfoType == null ||
            detailInfoType == DetailInfoType.Position ||
            detailInfoType == DetailInfoType.College ||
            newInfoStr == null) {
            return@result
        }

        Log.d("Edit Result", newInfoStr)

        // An empty result string leaves the status unchanged. Otherwise the status is shown
        // locally as in process.
        if (detailInfoType == DetailInfoType.Certification && newInfoStr != "") {
            if (selfAccountDetailInfo != null) {
                // A copy is assigned instead of mutating the held object, so the state holder
                // receives a new value.
                selfAccountDetailInfo = selfAccountDetailInfo!!.copy().also {
                    it.certificationStatus = CertificationStatus.CertificationInProcess
                }
            }
        }

    }


    val gotoCertification = {
        val detailInfoType = DetailInfoType.Certification
        var accountType = selfAccountDetailInfo?.account?.accType ?: AccountType.NormalUser
        var certificationStatus = selfAccountDetailInfo?.certificationStatus ?: CertificationStatus.Uncertified
        var college = selfAccountDetailInfo?.college
        var position = selfAccountDetailInfo?.profession ?: ""

        val certificationSubmitObj = CertificationSubmitObj(
            accType = accountType,
            certStatus = certificationStatus,
            college = college,
            profession = position,
        )
        launchAccountDetailInfoItemEditorActivity(context, accountDetailResultLauncher, detailInfoType, "", certificationSubmitObj)
    }

    val selectCollegeResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) result@{ out ->
        if (out.resultCode != Activity.RESULT_OK) {
            return@result
        }
        val data = out.data
        if (data == null) {
            return@result
        }
        val detailInfoType = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
        val newInfoStr = data.getStringExtra("KEY_NEW_INFO")
        if (detailInfoType != DetailInfoType.College) {
            return@result
        }

        val newCollege = data.getParcelableExtra<College>("KEY_NEW_OBJ")
        // A missing college object leaves the current selection as it was. A valid one is both
        // shown and saved through the view model.
        if (newCollege != null) {
            selectedCollege = newCollege
            viewModel.saveSelectedCollege(newCollege)
        }

    }

    val gotoSelectCollege = {
        val detailInfoType = DetailInfoType.College
        launchAccountDetailInfoItemEditorActivity(context, selectCollegeResultLauncher, detailInfoType, "", null, false)
    }

    // This runs in the composition body, so it repeats on every recomposition. Only the stored
    // timestamps stop the hint from firing again and again, so they must be written right after
    // the hint is triggered.
    if (collegePageSelected && selectedCollege != null) {
        if (selfCertStatus) {
            val publishedHomeScreenCollegeSyncContent = SpUtilsMMKV.getLong("HOME_SCREEN_COLLEGE_SYNC_CONTENT")
            Log.d("HomeScreen", "HOME_SCREEN_COLLEGE_SYNC_CONTENT " + publishedHomeScreenCollegeSyncContent)
            // The sync hint shows at most once. After it is shown, a non-zero timestamp is stored
            // and this branch is never taken again.
            if (publishedHomeScreenCollegeSyncContent == null || publishedHomeScreenCollegeSyncContent == 0L) {
                Log.d("HomeScreen", "Sync expand box show")
                setHintBoxConfig(
                    ExpandCardConfig(
                        R.mipmap.expand_card_sync_bg,
                        R.mipmap.expand_card_ok_button,
                        remember(hintBoxPopUpControlUpdate){{hintBoxPopUpControlUpdate(InfluencePopState.Exiting)}}
                    )
                )
                hintBoxPopUpControlUpdate(InfluencePopState.Coming)
                SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_SYNC_CONTENT", Date().time)
            }
        } else {
            val publishedHomeScreenCollegeCert = SpUtilsMMKV.getLong("HOME_SCREEN_COLLEGE_CERT")
            val nowDate = Date()
            Log.d("HomeScreen", "HOME_SCREEN_COLLEGE_CERT " + publishedHomeScreenCollegeCert + ", nowDate " + nowDate.time)
            // Shown when the certification hint has never been recorded or was last shown more
            // than a week ago: 3600 * 24 * 7 * 1000L = 604,800,000 ms. The Long suffix on 1000
            // makes the final product a Long.
            if (publishedHomeScreenCollegeCert == null || publishedHomeScreenCollegeCert == 0L
                || nowDate.time - publishedHomeScreenCollegeCert > 3600 * 24 * 7 * 1000L) {
                Log.d("HomeScreen", "Cert expand box show")
                setHintBoxConfig(
                    ExpandCardConfig(
                        R.mipmap.expand_card_identification_bg,
                        R.mipmap.expand_card_identification_button,
                        gotoCertification
                    )
                )
                hintBoxPopUpControlUpdate(InfluencePopState.Coming)
                SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_CERT", nowDate.time)
            }
        }
    }

    val lazypagingitemsColleageHottestContentFlow = viewModel.getCollegeRecommendContentListFlow(collegePageSelected, true, selectedCollege, CollegeRecommendType.Hottest).collectAsLazyPagingItems()
    // The hottest flow is always requested as active. The latest flow stays inactive until the
    // latest tab has been visited.
    val lazypagingitemsColleageLatestContentFlow = viewModel.getCollegeRecommendContentListFlow(collegePageSelected, collegePageLatestTabClicked, selectedCollege, CollegeRecommendType.Latest).collectAsLazyPagingItems()
    LaunchedEffect(collegeTabPagerState) {
        // snapshotFlow emits the current page when collection starts and again on each change. The
        // first emission for page 0 raises the hottest count to 1, and the first visit to page 1
        // raises the latest count to 1.
        snapshotFlow { collegeTabPagerState.currentPage }.collect { pageIdx ->
            if (viewModel.curSubScreen != HomeScreenViewModel.HomeScreenSubScreen.SUB_SCREEN_COLLEGE) {
                Log.d("HomeScreen", "curSubScreen is not subscreen college")
                return@collect
            }
            when (pageIdx) {
                0 -> {
                    viewModel.onResumeNetContentDataSource(false)
                    homeScreenCollegePageHottestTabLoadCount++
                }
                1 -> {
                    viewModel.onResumeNetContentDataSource(false)
                    collegePageLatestTabClicked = true
                    homeScreenCollegePageLatestTabLoadCount++
                }
            }
        }
    }


    val emptyCompose : @Composable () -> Unit = when {
        // Certified and viewing their own college leads to a publish prompt. Certified and viewing
        // another college shows the generic empty flow. Uncertified users get a certification
        // prompt.
        selfCertStatus && selectedCollege == selfCollege -> {{EmptyBox(
            R.mipmap.empty_content_flow,
            R.string.empty_publish_now_self_college,
            R.string.empty_publish_now_self_college_hint,
            R.mipmap.expand_card_empty_publish_button,
            { launchAccountDetailInfoItemEditorActivity(context) }
        )}}
        selfCertStatus -> {{ HomeScreenEmptyContentFlow() }}
        else-> { {EmptyBox(
            R.mipmap.empty_content_flow,
            R.string.empty_publish_now_self_college,
            R.string.empty_publish_now_self_college_hint,
            R.mipmap.expand_card_empty_identification_button,
            gotoCertification
        )}}
    }

    val tagTabs = listOf(
        TabItem(
            stringResource(R.string.home_screen_college_sub_screen_hottest),
            { collegeTagTabsHottestClick() }
            ) {
            if (selectedCollege != null) {
                ContentCardStaggeredGridFlow(
                    viewModel,
                    contentWaterFlow = lazypagingitemsColleageHottestContentFlow,
                    contentDataSource = viewModel.contentDataSource,
                    emptyCompose = emptyCompose,
                    animateTrans = homeScreenCollegePageHottestTabLoadCount == 0
                )
            } else {
                EmptyBox(
                    R.mipmap.empty_content_flow,
                    R.string.empty_select_college,
                    R.string.empty_select_college_hint,
                    R.mipmap.expand_card_empty_select_college_button,
                    gotoSelectCollege
                )
            }
        },
        TabItem(
            stringResource(R.string.home_screen_college_sub_screen_latest),
            { collegeTagTabsLatestClick() }
        ) {
            // Until a college is selected and the latest tab has been visited, this tab shows the
            // certification prompt instead of content.
            if (selectedCollege != null && collegePageLatestTabClicked) {
                ContentCardStaggeredGridFlow(
                    viewModel,
                    contentWaterFlow = lazypagingitemsColleageLatestContentFlow,
                    contentDataSource = viewModel.contentDataSource,
                    emptyCompose = emptyCompose,
                    animateTrans = homeScreenCollegePageLatestTabLoadCount == 1
                )
            } else {
                EmptyBox(
                    R.mipmap.empty_content_flow,
                    R.string.empty_select_college,
                    R.string.empty_select_college_hint,
                    R.mipmap.expand_card_empty_identification_button,
                    gotoCertification
                )
            }
        },
    )

    Scaffold(
        modifier = if (route == Nav.BottomNavScreen.HomeScreen.route) Modifier else Modifier.height(0.dp),
        scaffoldState = scaffoldState,
        topBar = {
            if (route != Nav.BottomNavScreen.HomeScreen.route) {
                // No top bar is drawn off the home route.
                return@Scaffold
            }

            Box (modifier = Modifier
                .fillMaxWidth()
                .height(25.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { gotoSelectCollege() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    Spacer(modifier = Modifier.width(6.dp))
                    Image(
                        painter = painterResource(
                            id = if (selfCertStatus && selectedCollege == selfCollege) {
                                R.mipmap.icon_college_select_self
                            } else {
                                R.mipmap.icon_college_select
                            }
                        ),
                        modifier = Modifier.size(16.dp),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = if (selectedCollege != null) {
                            selectedCollege!!.collegeName
                        } else {
                            stringResource(R.string.home_screen_college_sub_screen_college_not_select)
                                },
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Box(modifier = Modifier
                    .fillMaxHeight()
                    .width( (0.35 * LocalConfiguration.current.screenWidthDp).dp)
                    .align(Alignment.CenterEnd)
                ) {
                    TabRowCompose(
                        tagTabs = tagTabs,
                        pagerState = collegeTabPagerState,
                        scope = scope,
                        tabHeight = 25.dp,
                        fontSize = 12.5.sp,
                        selectedFontSize = 13.5.sp,
                        disEnableColor = baseGreyColor,
                    )
                }
            }

        },
        content = {
            innerPadding ->
            HorizontalPager(
                count = tagTabs.size,
                state = collegeTabPagerState,
            ) {
                // Pages stay blank unless the college page is selected, so tab content is not
                // composed while it is hidden.
                if (collegePageSelected) {
                    tagTabs[it].composeElem {}
                }
            }
        }
    )
}
