package com.seltevo.youni.activities.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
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
import com.seltevo.youni.widget.SpUtilsMMKV
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint //Hilt必须有此注解：支持Android组件有Hilt注入功能
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is edge-to-edge before any content is set.
        // Content then draws behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false) //设置全屏显示
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme{
                // Surface stacks its children, so the popups declared after MainCompose are drawn
                // above it.
                Surface {
                    var popUpControl by remember { mutableStateOf(InfluencePopState.Hidden) }
                    val popUpControlUpdate:(InfluencePopState)->Unit={p->popUpControl=p}  //用于InfluenceRocketBox更新popUpControl变量状态
                    var avatarUrl by remember { mutableStateOf("") } //状态变量
                    var influence by remember { mutableStateOf(0) } //状态变量
                    var menuPopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) }
                    var mainBottomMenuType by remember { mutableStateOf(BottomMenuType.Person)}
                    // Until MainCompose registers its getter, this returns null. BottomMenuBox
                    // therefore receives null values at first.
                    var getContent by remember { mutableStateOf<() -> Content?>({null})}
                    var getAccountDetailInfo by remember { mutableStateOf<() -> AccountDetailInfo?>({null})}
                    var getYouniActivity by remember { mutableStateOf<() -> YouniActivity?>({null})}
                    // Starts as a no-op, so button updates sent before MainCompose registers its
                    // callback are dropped.
                    var buttonStatusUpdate by remember { mutableStateOf<( (BottomMenuButtonType, Boolean) -> Unit ) >({_,_->})}
                    var hintBoxPopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) } //需要支持在MainCompose中设置第二级页面弹窗显示
                    var hintBoxConfig by remember { mutableStateOf(ExpandCardConfig()) } //需要支持在MainCompose中设置第二级页面显示内容
                    var appVersionPopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) } //版本更新弹窗显示状态
                    var appVersionInfo by remember { mutableStateOf("") } //版本更新弹窗显示内容
                    // Stays true unless a cached update marks itself as forced.
                    var appVersionBlankEnabled by remember { mutableStateOf(true) }
                    var pubishTypePopUpControl by remember { mutableStateOf(InfluencePopState.Hidden) } //需要支持在MainCompose中设置第二级页面弹窗显示
                    // Captured so the MainCompose callback can finish this activity from inside
                    // the composable.
                    val activity = this@MainActivity
                    MainCompose(
                        { a, i ->
                            avatarUrl = a //更新头像URL和影响力并弹出影响力窗口
                            influence = i
                            // Avatar and influence are set before the state becomes Coming, so the
                            // rocket box opens with the new values.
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
                    // The box writes its own state changes back through this callback, for example
                    // when it hides itself.
                    PublishSelectMenuBox(pubishTypePopUpControl,
                        { p -> pubishTypePopUpControl = p })
                    InfluenceRocketBox(
                        avatarUrl, influence, popUpControl, popUpControlUpdate
                    )
                    // The getters run during composition. BottomMenuBox gets the values as they
                    // were at the last recomposition, not live reads.
                    BottomMenuBox(mainBottomMenuType, getAccountDetailInfo(), getContent(),getYouniActivity(), menuPopUpControl, { p ->
                        menuPopUpControl=p
                    }, buttonStatusUpdate)
                    ExpandUpUnitCompose(hintBoxPopUpControl, { p -> hintBoxPopUpControl = p }, 270, shape = RoundedCornerShape(0)) {
                        // The card shares the dismiss setter with its container, so closing the
                        // card also hides the container.
                        ExpandCard(hintBoxConfig.backImgResId,hintBoxConfig.buttonImgResId,hintBoxConfig.buttonClicked,{ p -> hintBoxPopUpControl=p })
                    }
                    //下面得代码是用于版本更新升级提示
                    ExpandUpUnitCompose(appVersionPopUpControl, { p -> appVersionPopUpControl=p}, 270, shape = RoundedCornerShape(0), blankEnabled = appVersionBlankEnabled){
                        ExpandCard(R.mipmap.expand_card_update_bg,R.mipmap.expand_card_update_button,{val intent=Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example")); startActivity(intent)},{ p -> appVersionPopUpControl= p }, false, appVersionInfo)
                    }
                    //首次组合时读取缓存的版本更新信息，存在时弹出版本更新小窗口
                    LaunchedEffect(true) {
                        // If mmkv is null, the safe call yields null and no update card is shown.
                        val appVersion: AppVersion? = SpUtilsMMKV.mmkv?.decodeParcelable("APP_VERSION_UPDATE", AppVersion::class.java)
                        if (appVersion != null) {
                            Log.d("MainActivity","App version update card expand: $appVersion")
                            appVersionInfo=appVersion.updateText
                            // A forced update turns off dismissal by tapping the blank area.
                            appVersionBlankEnabled= !appVersion.isForce
                            appVersionPopUpControl=InfluencePopState.Coming
                        }
                    }
                }
            }
        }
    }
}
