package com.seltevo.youni.activities.main.screen

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.HorizontalPager
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.CertificationSubmitObj
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.compose.ContentCardStaggeredGridFlow
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.common.compose.ScrollableTabRowCompose
import com.seltevo.youni.common.compose.TabItem
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.widget.SpUtilsMMKV
import kotlinx.coroutines.delay
import java.util.Date

// Find tab: shows the certification prompt and the recommended tag tabs.
@Composable
fun FindSubScreen(route: String, hintBoxPopUpControlUpdate: (InfluencePopState) -> Unit, setHintBoxConfig: (ExpandCardConfig) -> Unit, viewModel: HomeScreenViewModel) {

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()

    // The pager state comes from the view model, so the selected tag page outlives this
    // composable.
    val recommendTagPagerState = remember { mutableStateOf(viewModel.recommendTagPagerState) }
    val recommendTag = viewModel.recommendedContentTag.collectAsState()
    val findSubScreenTags = recommendTag.value

    val selfAccountDetailInfoState = remember { mutableStateOf<AccountDetailInfo?>(viewModel.selfAccountDetailInfo) }
    var certificationExpandCardBgId = R.mipmap.expand_card_identification_bg
    var certificationExpandCardButtonId = R.mipmap.expand_card_identification_button

    if (selfAccountDetailInfoState.value != null) {
        val accountInfo = selfAccountDetailInfoState.value!!
        if (accountInfo.certificationStatus != CertificationStatus.Certified) {
            certificationExpandCardBgId = R.mipmap.expand_card_identification_bg
            certificationExpandCardButtonId = R.mipmap.expand_card_identification_button
        }
    }

    // Load the account detail info again shortly after the first composition if it wasn't ready yet
    LaunchedEffect(true) {
        // Runs once when this enters composition. Only one retry after 250 ms; if the view model
        // still has no info, the state stays null.
        if (selfAccountDetailInfoState.value == null) {
            delay(250)
            selfAccountDetailInfoState.value = viewModel.selfAccountDetailInfo
        }
    }

    // Mark the certification as in process once the editor returns a submitted certification
    val onCertificationResult = remember(selfAccountDetailInfoState) {
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val outType = data.getSerializableExtra("KEY_DETAIL_INFO_TYPE")
                    val infoString = data.getStringExtra("KEY_NEW_INFO")
                    // Position and College results are ignored; only a Certification result
                    // changes state below.
                    if (outType != null && outType != DetailInfoType.Position && outType != DetailInfoType.College) {
                        if (infoString != null) {
                            Log.d("Edit Result", infoString)
                            when (outType) {
                                DetailInfoType.Certification -> {
                                    // An empty string means nothing was submitted. Assigning a
                                    // modified copy instead of mutating the current object gives
                                    // the state a new value, so readers recompose.
                                    if (infoString != "" && selfAccountDetailInfoState.value != null) {
                                        val newinfo = selfAccountDetailInfoState.value!!.copy()
                                        newinfo.apply {
                                            certificationStatus = CertificationStatus.CertificationInProcess
                                        }
                                        selfAccountDetailInfoState.value = newinfo
                                    }
                                }

                                else -> {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The launcher has to be registered during composition, so it is created here rather than
    // inside the click action.
    val certificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onCertificationResult)
    val certificationAction = fun () {
        val type = DetailInfoType.Certification
        // Falls back to a normal, uncertified user with an empty profession when the detail info
        // is not loaded yet.
        val obj = CertificationSubmitObj(
            accountType = selfAccountDetailInfoState.value?.account?.accType ?: AccountType.NormalUser,
            certificationStatus = selfAccountDetailInfoState.value?.certificationStatus ?: CertificationStatus.Uncertified,
            college = selfAccountDetailInfoState.value?.college,
            profession = selfAccountDetailInfoState.value?.profession ?: ""
        )
        context.launchAccountDetailInfoItemEditorActivity(certificationLauncher, type, "", obj)
    }

    val hintBoxShowTimeStamp = SpUtilsMMKV.getLong("FIND_SCREEN_COLLEGE_CERT")
    val selfAccountInfo = AccountUtil.getSelfAccountInfo()
    val nowDate = Date()
    Log.d("HomeScreen", "FIND_SCREEN_COLLEGE_CERT $hintBoxShowTimeStamp, nowDate ${nowDate.time}")

    //Show certification hint
    if ((selfAccountInfo.certification == CertificationStatus.Uncertified || selfAccountInfo.certification == CertificationStatus.CertificationNotPassed) && (hintBoxShowTimeStamp == null || hintBoxShowTimeStamp == 0L)) {
        Log.d("HomeScreen", "Cert expand box show")
        setHintBoxConfig.invoke(ExpandCardConfig(certificationExpandCardBgId, certificationExpandCardButtonId, certificationAction))
        hintBoxPopUpControlUpdate.invoke(InfluencePopState.Coming)
        // Writing the timestamp here stops later recompositions from showing the hint again.
        SpUtilsMMKV.put("FIND_SCREEN_COLLEGE_CERT", nowDate.time)
        SpUtilsMMKV.put("HOME_SCREEN_COLLEGE_CERT", nowDate.time)
    }

    // Nothing is drawn until the recommended tags arrive.
    if (findSubScreenTags.isNotEmpty()) {
        val findSubScreenTagTabs = findSubScreenTags.map { title ->
            TabItem(title, {}) {
                // Each tab gets its own paging flow, keyed by the tag title.
                ContentCardStaggeredGridFlow(homeScreenViewModel = viewModel, contents = viewModel.getRecommendContentListFlow(title, context).collectAsLazyPagingItems(), contentDataSource = viewModel.contentDataSource)
            }
        }
        // On other routes the scaffold stays composed at zero height instead of being removed.
        Scaffold(modifier = if (route == Nav.BottomNavScreen.HomeScreen.route) { Modifier } else { Modifier.height(0.dp) }, scaffoldState = scaffoldState, topBar = { ScrollableTabRowCompose(tabs = findSubScreenTagTabs, pagerState = recommendTagPagerState.value, coroutineScope) }, content = {
            HorizontalPager(count = findSubScreenTagTabs.size, state = recommendTagPagerState.value) { page ->
                findSubScreenTagTabs[page].screen {}
            }
        })

    }
}
