/*
 * Shows a pop-up with one button for each of three navigation packages found installed, plus a
 * closing row, and opens the chosen app with the destination taken from lbs. The installation
 * checks decide which rows appear, and they also feed a count that sizes the pop-up. Every tap
 * first reports InfluencePopState.Exiting through popUpControlUpdate. Map rows then start
 * navigation 350 ms later from a coroutine scope tied to this composable. PopUpUnit receives
 * popUpControl and does the showing and hiding.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.core.model.base.Lbs
import com.seltevo.youni.util.NaviUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns popUpControl and must apply the states sent to popUpControlUpdate. This
 * composable never changes popUpControl itself and only asks for an exit.
 */
@Composable
fun NavMenuBox(
    popUpControl : InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    lbs: Lbs
) {
    val context = LocalContext.current
    // This scope is cancelled when NavMenuBox leaves composition, so a delayed launch runs only if
    // the content is still composed when its 350 ms wait ends.
    val coroutineScope = rememberCoroutineScope()

    // The bottom navigation-bar inset is added to the pop-up height, so the rows are not covered
    // by the system bar.
    val bottomPadding = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()

    // This counts the installed map packages. It drives both the pop-up height and the choice of
    // label on the closing row.
    var num = 0

    // The package checks are not remembered, so they run again on every recomposition.
    val isInstallGaoDe = NaviUtil.isInstallPackage(context, "com.autonavi.minimap")
    if (isInstallGaoDe){
        num ++
    }

    val isInstallBaiDu = NaviUtil.isInstallPackage(context, "com.baidu.BaiduMap")
    if (isInstallBaiDu){
        num ++
    }

    val isInstallTencent = NaviUtil.isInstallPackage(context, "com.tencent.map")
    if (isInstallTencent){
        num ++
    }
    // base height for the cancel row, plus one row per installed map app
    val height = 69.dp + bottomPadding + 59.dp * num

    // All buttons share this width, which is the screen width minus 22 dp. For example, a 360 dp
    // wide screen gives 338 dp.
    val buttonWidth = (LocalConfiguration.current.screenWidthDp - 22).dp

    PopUpUnit(
        popUpControl,
        popUpControlUpdate,
        300,
        height,
        boxModifier = Modifier.background(Color.Transparent),
        surfaceShape = RoundedCornerShape(0.dp)
    ){
        Column(
            Modifier
                .width(buttonWidth)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each map row is emitted only when its package was found, so the rows here must match
            // the terms counted into num above.
            if (isInstallGaoDe){
                Surface(
                    modifier = Modifier.width(buttonWidth),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // Each row remembers its own interaction source. Together with a null
                    // indication, this makes the click show no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(49.dp)
                            .clickable(indication = null, interactionSource = interactionSource) {
                                popUpControlUpdate(InfluencePopState.Exiting)

                                // The exit request is sent at once, and launching the external app
                                // is put off by 350 ms. The destination comes from lbs, and the
                                // leading 0.0, 0.0, null arguments are the same for all three
                                // apps.
                                coroutineScope.launch {
                                    delay(350)
                                    NaviUtil.openGaoDeNavi(
                                        context, 0.0, 0.0, null, lbs.latitude, lbs.longitude, lbs.positionDescription
                                    )
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "高德地图",
                            color = dialogButtonTextColor,
                            fontSize = 18.5.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }


            if (isInstallBaiDu){
                Surface(
                    modifier = Modifier.width( buttonWidth ),
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, Color(0xFF808080))
                ) {
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(49.dp)
                            .clickable(indication = null, interactionSource = interactionSource) {

                                popUpControlUpdate(InfluencePopState.Exiting)
                                coroutineScope.launch {
                                    delay(350)
                                    NaviUtil.openBaiDuNavi(
                                        context, 0.0, 0.0, null, lbs.latitude, lbs.longitude, lbs.positionDescription
                                    )
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "百度地图",
                            color = dialogButtonTextColor,
                            fontSize = 18.5.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }

            if (isInstallTencent){
                Surface(
                    modifier = Modifier.width(buttonWidth),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(49.dp)
                            .clickable(indication = null, interactionSource = interactionSource) {
                                popUpControlUpdate(InfluencePopState.Exiting)
                                coroutineScope.launch {
                                    delay(350)
                                    // This row uses the same exit-then-delay sequence as the rows
                                    // above, but it calls openTencentMap.
                                    NaviUtil.openTencentMap(
                                        context, 0.0, 0.0, null, lbs.latitude, lbs.longitude, lbs.positionDescription
                                    )
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "腾讯地图", color = dialogButtonTextColor, fontSize = 18.5.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }

            // The closing row is always shown, even when num is zero, so the pop-up never ends up
            // empty.
            Surface(modifier = Modifier.width(buttonWidth), shape = RoundedCornerShape(12.dp)) {
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .clickable(indication = null, interactionSource = interactionSource) {
                            // This row only asks the caller to close the pop-up and starts no
                            // navigation.
                            popUpControlUpdate(InfluencePopState.Exiting)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label depends on num. When no package was found, the row reports that no
                    // navigation software was detected rather than offering to cancel.
                    val info = if (num > 0){
                        "取消"
                    }else{
                        "未检测到导航软件"
                    }
                    Text(info, color = dialogButtonTextColor, fontSize = 18.5.sp)
                }
            }
            // This 20 dp spacer is part of the 69 dp base height, so changing it means changing
            // that constant too.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
