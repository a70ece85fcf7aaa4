/*
 * Builds the app's main screen: MainActivity turns on edge-to-edge drawing and composes
 * MainCompose, a bottom-navigation scaffold holding the home, activity, message and mine screens,
 * with several overlay popups stacked above it. The overlays live in MainActivity's Surface, so
 * MainCompose and its screens reach them only through callbacks that set a popup state to Coming.
 * Screens also hand back provider functions through setter callbacks, which BottomMenuBox calls
 * for content, account info, activity data and button status. MainCompose runs one-time startup
 * work: the message listener, a permission request, a delayed location start and a five-second
 * account refresh loop. launchMainActivity runs UMUtil and HXUtil init and sets the AMap privacy
 * flags, then starts the activity in a fresh task.
 */
package com.seltevo.youni.activities.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.BottomMenuBox
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.ExpandCard
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.common.compose.ExpandUpUnitCompose
import com.seltevo.youni.common.compose.InfluenceRocketBox
import com.seltevo.youni.common.compose.PublishSelectMenuBox
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.base.AppVersion
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.AndroidEntryPoint
import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.amap.api.location.AMapLocationClient
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceIntentObj
import com.seltevo.youni.activities.browsableEntrance.launchActivityByIntentObj
import com.seltevo.youni.activities.main.screen.ActivityScreen
import com.seltevo.youni.activities.main.screen.ActivityScreenViewModel
import com.seltevo.youni.activities.main.screen.HomeScreen
import com.seltevo.youni.activities.main.screen.HomeScreenViewModel
import com.seltevo.youni.activities.main.screen.MessageScreen
import com.seltevo.youni.activities.main.screen.MessageScreenViewModel
import com.seltevo.youni.activities.main.screen.MineScreen
import com.seltevo.youni.activities.person.ContentListType
import com.seltevo.youni.activities.person.PersonViewModel
import com.seltevo.youni.common.BottomNavBar
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.TwoBackFinish
import com.seltevo.youni.common.base.HXUtil
import com.seltevo.youni.common.base.UMUtil
import com.seltevo.youni.core.local.PositionUtil
import com.seltevo.youni.widget.PermissionManager
import kotlinx.coroutines.delay

/**
 * All popup state lives in this Surface, beside MainCompose rather than inside it, so each overlay
 * is composed after MainCompose and is drawn above it.
 */
@AndroidEntryPoint //Hilt必须有此注解：支持Android组件有Hilt注入功能
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lets content draw behind the system bars;
        // MainCompose makes up for this with a white box as tall as the navigation bar inset.
        WindowCompat.setDecorFitsSystemWindows(window, false) //设置全屏显示
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme{
                Surface {
                    // Every popup follows one pattern: its state starts Hidden, a callback from
                    // MainCompose sets it to Coming, and the box writes later states back through
                    // the update lambda it is given.
                    var popUpControl by remember { mutableStateOf(InfluencePopState.Hidden) }
                    val popUpControlUpdate:(InfluencePopState)->Unit={p->popUpControl=p}  //用于InfluenceRocketBox更新popUpControl变量状态
                    var avatarUrl by remember { mutableStateOf("") } //状态变量
                    var influence by remember { mutableStateOf(0) } //状态变量
                    var menuPopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) }
                    var mainBottomMenuType by remember { mutableStateOf(BottomMenuType.Person)}
                    // These four hold functions, not values. Screens register them through the
                    // setter callbacks passed to MainCompose. Until a screen does, the defaults
                    // return null or ignore the call, so BottomMenuBox receives nulls and button
                    // updates do nothing.
                    var getContent by remember { mutableStateOf<() -> Content?>({null})}
                    var getAccountDetailInfo by remember { mutableStateOf<() -> AccountDetailInfo?>({null})}
                    var getYouniActivity by remember { mutableStateOf<() -> YouniActivity?>({null})}
                    var buttonStatusUpdate by remember { mutableStateOf<( (BottomMenuButtonType, Boolean) -> Unit ) >({_,_->})}
                    var hintBoxPopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) } //需要支持在MainCompose中设置第二级页面弹窗显示
                    var hintBoxConfig by remember { mutableStateOf(ExpandCardConfig()) } //需要支持在MainCompose中设置第二级页面显示内容
                    var appVersionPopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) } //版本更新弹窗显示状态
                    var appVersionInfo by remember { mutableStateOf("") } //版本更新弹窗显示内容
                    var appVersionDownloadUrl by remember { mutableStateOf("") }
                    var appVersionBlankEnabled by remember { mutableStateOf(true) }
                    var pubishTypePopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) } //需要支持在MainCompose中设置第二级页面弹窗显示
                    val activity = this@MainActivity
                    // The arguments are positional and must follow MainCompose's parameter order:
                    // influence popup, bottom menu, publish menu, then the four provider setters,
                    // the hint box state and config, and finally onFinish.
                    MainCompose(
                        { a, i ->
                            avatarUrl = a //更新头像URL和影响力并弹出影响力窗口
                            influence = i
                            popUpControl = InfluencePopState.Coming
                        },
                        { bottomMenuTypeReceived->
                            mainBottomMenuType = bottomMenuTypeReceived //设置底部菜单类型
                            menuPopUpControl = InfluencePopState.Coming // Maincompose中弹出底部菜单
                        },
                        {
                            pubishTypePopUpControl = InfluencePopState.Coming // Maincompose中让底部新建窗口弹出
                        },
                    { getAccountDetailInfo = it },
                        {getContent=it},
                        {getYouniActivity=it},
                        {buttonStatusUpdate=it},
                        {hintBoxPopUpControl = it}, // 用于在MainCompose中控制提示弹窗
                        {hintBoxConfig=it},
                        {activity.finish()},
                    )
                    PublishSelectMenuBox(pubishTypePopUpControl,
                        { p -> pubishTypePopUpControl = p })
                    InfluenceRocketBox(
                        avatarUrl, influence, popUpControl, popUpControlUpdate
                    )
                    // The providers are invoked here during composition, so the menu gets whatever
                    // the registered functions return at the latest recomposition. Replacing a
                    // provider is itself a state change, and it recomposes this block.
                    BottomMenuBox(mainBottomMenuType, getAccountDetailInfo(), getContent(),getYouniActivity(), menuPopUpControl, { p ->
                        menuPopUpControl=p
                    }, buttonStatusUpdate)
                    ExpandUpUnitCompose(hintBoxPopUpControl, { p -> hintBoxPopUpControl = p }, 270, surfaceShape = RoundedCornerShape(0)) {
                        // The images and the click action come from whatever hintBoxConfig was
                        // last set through setHintBoxConfig.
                        ExpandCard(hintBoxConfig.backImgResId,hintBoxConfig.buttonImgResId,hintBoxConfig.buttonClicked,{ p -> hintBoxPopUpControl=p })
                    }
                    //下面得代码是用于版本更新升级提示
                    ExpandUpUnitCompose(appVersionPopUpControl, { p -> appVersionPopUpControl=p}, 270, surfaceShape = RoundedCornerShape(0), blankEnabled = appVersionBlankEnabled){
                        // The button opens appVersionDownloadUrl with an ACTION_VIEW intent, so
                        // whichever installed app handles that URI takes over. The false flag and
                        // appVersionInfo are passed on to the card.
                        ExpandCard(R.mipmap.expand_card_update_bg,R.mipmap.expand_card_update_button,{val intent=Intent("android.intent.action.VIEW", Uri.parse(appVersionDownloadUrl)); startActivity(intent)},{ p -> appVersionPopUpControl= p }, false, appVersionInfo)
                    }
                    //首次组合时读取缓存的版本更新信息，存在时弹出版本更新小窗口
                    LaunchedEffect(true) {
                        // mmkv is nullable, so a missing store and a missing APP_VERSION_UPDATE
                        // entry both give null, and no popup opens.
                        val appVersion: AppVersion? = SpUtilsMMKV.mmkv?.decodeParcelable("APP_VERSION_UPDATE", AppVersion::class.java)
                        if (appVersion != null) {
                            Log.d("MainActivity","App version update card expand: $appVersion")
                            appVersionInfo=appVersion.updateText
                            appVersionDownloadUrl=appVersion.downloadUrl
                            // A forced update sets blankEnabled to false on the popup: isForce
                            // true gives false, and isForce false gives true.
                            appVersionBlankEnabled= !appVersion.isForce
                            appVersionPopUpControl=InfluencePopState.Coming
                        }
                    }
                }
            }
        }
    }
}

/**
 * AMap's SDK needs privacy consent declared before a location client is created, so these calls
 * come before MainActivity starts.
 */
fun launchMainActivity(context: Context, obj: BrowsableEntranceIntentObj? = null) {
    UMUtil.umInit(context)
    HXUtil.hxInit(context)

    // 高德定位隐私合规声明
    AMapLocationClient.updatePrivacyShow(context, true, true)
    AMapLocationClient.updatePrivacyAgree(context, true)
    context.startActivity(createMainActivityIntent(context, obj))
}

fun createMainActivityIntent(
    context: Context,
    obj: BrowsableEntranceIntentObj? = null
): Intent {
    val intent = Intent(context, MainActivity::class.java)
    // NEW_TASK lets a non-Activity context start this. Together with CLEAR_TASK, any existing task
    // for the activity is cleared, so MainActivity becomes its root.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // obj may be null, in which case a null extra is stored under BROWSABLE_ENTRANCE_OBJ.
    intent.putExtra("BROWSABLE_ENTRANCE_OBJ", obj)
    return intent
}

/**
 * 主页面
 */
@Composable
fun MainCompose(
    showInfluencePopUp: (light: String, dark: Int) -> Unit,
    showBottomMenuPopUp: (BottomMenuType) -> Unit,
    showPublishTypePopUp: () -> Unit,
    setGetAccountDetailInfoFunc: (() -> AccountDetailInfo) -> Unit,
    setGetContentFunc: (() -> Content?) -> Unit,
    setGetYouniActivityFunc: (() -> YouniActivity?) -> Unit,
    setButtonStatusUpdateFunc: ((BottomMenuButtonType, status: Boolean) -> Unit) -> Unit,
    hintBoxPopUpControlUpdate: (InfluencePopState) -> Unit,
    setHintBoxConfig: (ExpandCardConfig) -> Unit,
    onFinish: () -> Unit = {},
    homeScreenViewModel: HomeScreenViewModel = viewModel(),
    messageScreenViewModel: MessageScreenViewModel = viewModel(),
    activityScreenViewModel: ActivityScreenViewModel = viewModel(),
    personViewModel: PersonViewModel = viewModel(),
    mainViewModel: MainViewModel = viewModel()
) {
    val context = LocalContext.current
    // MainCompose must be hosted directly by an Activity context. Any other context type makes
    // this cast throw ClassCastException.
    val activity = context as Activity

    // Keyed on true, so this runs once when MainCompose enters composition. The loop below has no
    // exit of its own and stops only when this coroutine is cancelled, for instance when
    // MainCompose leaves composition.
    LaunchedEffect(true) {
        HXUtil.setMessageListener(messageScreenViewModel)

        PermissionManager.checkPermission(
            listOf(
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 101, activity
        )

        // Location starts 3000 ms after the listener and permission steps. The first account
        // refresh comes 5000 ms later, about 8 s after first composition, and then every 5 s.
        delay(3000)

        PositionUtil.getPositionUtil(context).startLocation()

        // 每 5 秒同步一次账户信息
        while (true) {
            delay(5000)
            personViewModel.getAccountDetailInfo(addRequest = true)
        }
    }

    // Starts on the home route. BottomNavBar changes it through setCurrentRoute, and every screen
    // receives the current value.
    var currentRoute by remember { mutableStateOf(Nav.BottomNavScreen.HomeScreen.route) }
    val setCurrentRoute = { route: String -> currentRoute = route }

    // 关注列表的刷新回调
    var focusListRefresh by remember { mutableStateOf<((Boolean) -> Unit)>({}) }
    // The refresh callback is kept both in local state, which BottomNavBar and MineScreen read,
    // and on mainViewModel as well.
    val setFocusListRefresh = { func: (Boolean) -> Unit ->
        focusListRefresh = func
        mainViewModel.focusListRefresh = func
    }

    // 自己的内容列表的刷新回调
    var selfContentListRefresh by remember { mutableStateOf<(List<ContentListType>, Boolean) -> Unit>({ _, _ -> }) }
    // MineScreen receives this setter. BottomNavBar reads the stored function from
    // selfContentListRefresh, which is a no-op by default.
    val setSelfContentListRefresh =
        { func: (List<ContentListType>, Boolean) -> Unit -> Log.d("MainActivity", " setSelfContentListRefresh called $func"); selfContentListRefresh = func }

    // MessageScreen changes this through setNoticeRead, and BottomNavBar receives it as showRed.
    // The effect below sets it back to false whenever it changes, so a true value lasts only until
    // that effect runs.
    var noticeRead by remember { mutableStateOf(false) }
    val setNoticeRead = { status: Boolean -> noticeRead = status }

    // noticeRead 每次变化后都重置为 false
    LaunchedEffect(noticeRead) {
        // Runs after each change of noticeRead. Writing false changes the key only when the value
        // was true, so the reset does not keep relaunching itself.
        noticeRead = false
    }

    // Runs on every recomposition and keeps both bars transparent with dark icons over the
    // edge-to-edge layout.
    rememberSystemUiController().setSystemBarsColor(
        color = Color.Transparent,
        darkIcons = true
    )

    // Measured from the current window insets. The white Box below fills exactly this height under
    // BottomNavBar, because the window no longer pads for the system bars.
    val bottomPadding = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()

    Scaffold(
        topBar = {},
        bottomBar = {
            Column(Modifier.background(Color.White)) {
                // The unnamed 0.dp sits among named arguments, so it must stay at the position of
                // BottomNavBar's matching parameter.
                BottomNavBar(
                    currentRoute,
                    setCurrentRoute = setCurrentRoute,
                    focusListRefresh = focusListRefresh,
                    selfContentListRefresh = selfContentListRefresh,
                    showPublishTypePopUp = showPublishTypePopUp,
                    showRed = noticeRead,
                    0.dp,
                    model = homeScreenViewModel,
                    messageViewModel = messageScreenViewModel,
                    activityViewModel = activityScreenViewModel,
                    personViewModel = personViewModel,
                    mainViewModel = mainViewModel
                )
                // 底部系统导航栏高度的白色占位
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(bottomPadding)
                        .background(Color.White)
                )
            }
        }
    ) {
        // All four screens are composed on each pass. Each is given currentRoute and a different
        // subset of the popup and provider callbacks.
        HomeScreen(
            currentRoute,
            showBottomMenuPopUp,
            setGetContentFunc,
            setButtonStatusUpdateFunc,
            hintBoxPopUpControlUpdate,
            setHintBoxConfig,
            setFocusListRefresh,
            viewModel = homeScreenViewModel
        )
        ActivityScreen(
            currentRoute,
            showBottomMenuPopUp,
            setGetYouniActivityFunc,
            setButtonStatusUpdateFunc,
            viewModel = activityScreenViewModel
        )
        MessageScreen(
            currentRoute,
            noticeRead,
            setNoticeRead,
            messageViewModel = messageScreenViewModel
        )
        // MineScreen gets the setter for the self-content refresh and the focus-list callback.
        // HomeScreen was given the setter for that focus-list callback.
        MineScreen(
            currentRoute,
            showInfluencePopUp,
            showBottomMenuPopUp,
            setGetAccountDetailInfoFunc,
            setGetYouniActivityFunc,
            setButtonStatusUpdateFunc,
            setSelfContentListRefresh,
            focusListRefresh,
            personViewModel = personViewModel
        )
    }

    // Back presses go to TwoBackFinish together with onFinish, which MainActivity supplies as
    // activity.finish().
    BackHandler {
        TwoBackFinish().execute(context, onFinish)
    }

    // Runs once after first composition. When mainViewModel.getBObj() returns an object, it is
    // handed to launchActivityByIntentObj along with the context.
    LaunchedEffect(true) {
        mainViewModel.getBObj()?.let {
            launchActivityByIntentObj(it, context)
        }
    }
}
