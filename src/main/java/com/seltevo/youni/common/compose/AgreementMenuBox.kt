/*
 * Draws a bottom sheet that asks the user to accept the user agreement and privacy policy, and
 * slides it in and out according to an InfluencePopState owned by the caller. The caller sets the
 * state and receives every change through popUpControlUpdate. Coming and Exiting play a 400 ms
 * slide, and when the slide finishes the state moves on to Hold or Hidden. In Hold, a tap on the
 * backdrop starts Exiting. Tapping the agree button records consent, calls codeFocusReqFunc and
 * starts Exiting.
 */
package com.seltevo.youni.common.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.webView.launchWebViewActivity
import com.seltevo.youni.ui.youniFontFamily

/**
 * The sheet's rows are stacked top to bottom with these heights, so they add up to 178dp before
 * the navigation bar inset is added.
 */
private val serviceTextHintHeight = 45.dp
private val agreementTextHintHeight = 45.dp
private val agreeButtonBoxHeight = 68.dp
private val agreeButtonHeight = 38.dp
private val emptyBottomHeight = 20.dp

@Composable
fun AgreementMenuBox(
    popUpControl: InfluencePopState,
    popUpControlUpdate: (value: InfluencePopState) -> Unit,
    updateAgreementStatus: (value: Boolean) -> Unit,
    codeFocusReqFunc: () -> Unit,
) {
    val context = LocalContext.current
    val userAgreement = "《${stringResource(R.string.setting_about_youni_user_agreement)}》"
    val privacyPolicy = "《${stringResource(R.string.setting_about_youni_privacy_policy)}》"

    // This is the height of the bottom navigation bar inset, so the sheet can reserve room below
    // its content on devices with gesture or button navigation.
    val bottomPadding: Dp = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
    // For example, with a 48dp navigation bar the total is 45 + 45 + 68 + 20 + 48 = 226dp.
    val menuTotalHeight = serviceTextHintHeight + agreementTextHintHeight + agreeButtonBoxHeight + emptyBottomHeight + bottomPadding
    // Coming and Hold target 0, which means fully shown. Hidden and Exiting target 1, which means
    // pushed fully off the bottom. So entering Coming animates toward 0 and entering Exiting
    // animates toward 1.
    val noninitialState = popUpControl != InfluencePopState.Hold && popUpControl != InfluencePopState.Coming
    val animationTarget = if(noninitialState) 1f else 0f
    val spec = tween<Float>(
        durationMillis = 400,
        easing = LinearOutSlowInEasing,
        delayMillis = 0,
    )
    // The finish listener is keyed on the state so the lambda compares against the state that
    // started the animation. Coming becomes Hold and Exiting becomes Hidden, and any other state
    // is left alone. The finished float value itself is ignored.
    val updateAnimationFunc = remember(popUpControl, popUpControlUpdate) {
        { _: Float ->
            if(popUpControl == InfluencePopState.Coming){
                popUpControlUpdate(InfluencePopState.Hold)
            }
            if(popUpControl == InfluencePopState.Exiting){
                popUpControlUpdate(InfluencePopState.Hidden)
            }
            Unit
        }
    }
    val offsetAnimation by animateFloatAsState(
        targetValue = animationTarget,
        animationSpec = spec,
        finishedListener = updateAnimationFunc,
    )
    // Hidden and Hold are pinned at 1 and 0 without reading the animation, so only Coming and
    // Exiting follow the animated value.
    val offsetFactor = when(popUpControl){
        InfluencePopState.Hidden -> 1f
        InfluencePopState.Hold -> 0f
        else -> offsetAnimation
    }
    // In Hidden nothing is composed, so the full-screen backdrop no longer catches taps meant for
    // the screen underneath.
    if(popUpControl != InfluencePopState.Hidden){
        // A backdrop tap dismisses the sheet only from Hold. Taps while the sheet is still sliding
        // in or out do nothing.
        val onClickHold = remember(popUpControl, popUpControlUpdate) {
            {
                if(popUpControl == InfluencePopState.Hold){
                    popUpControlUpdate(InfluencePopState.Exiting)
                }
                Unit
            }
        }
        val interactionSource = remember { MutableInteractionSource() }
        // The full-screen transparent backdrop has no ripple, and its bottom-centre alignment pins
        // the sheet to the screen's bottom edge.
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable (
                interactionSource = interactionSource,
                indication = null,
                onClick = onClickHold,
            ),
            contentAlignment = Alignment.BottomCenter){
            // The vertical offset is the full height times the factor. A factor of 1 moves the
            // sheet exactly below the screen, and 0.5 on a 226dp sheet moves it down 113dp. The
            // Surface inside is shorter by the navigation inset, which leaves a transparent strip
            // over the navigation bar.
            Box(modifier = Modifier
                .offset(y = menuTotalHeight * offsetFactor)
                .fillMaxWidth()
                .height(menuTotalHeight)
                .background(Color.Transparent), contentAlignment = Alignment.TopStart){
                // Empty click handler keeps taps on the menu from reaching the dismissing backdrop
                Surface(modifier = Modifier
                    .fillMaxWidth()
                    .height(menuTotalHeight - bottomPadding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {}),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)) {
                    // The white Column sits inside the rounded Surface, so the top corners show
                    // the Surface's rounded shape.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(menuTotalHeight)
                            .background(Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(serviceTextHintHeight), contentAlignment = Alignment.Center){
                            // The title is nudged 7.5dp down inside its centred 45dp box, which
                            // places it lower than true centre.
                            Text(text = "Lumo 服务声明", modifier = Modifier.offset(y = 7.5.dp), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        }
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(agreementTextHintHeight), contentAlignment = Alignment.Center){
                            // Plain hint text uses black, while the two document titles below use
                            // the dark blue style2 to mark them as tappable.
                            val textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = 12.5.sp,
                                fontFamily = youniFontFamily
                            )
                            val style2 = TextStyle(
                                color = Color(0xFF11176B),
                                fontSize = 12.5.sp,
                                fontFamily = youniFontFamily
                            )
                            // The hint and both titles flow in one row. Only the two bracketed
                            // titles have click handlers, and neither shows a ripple.
                            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                                Text(text = "请阅读并同意", style = textStyle)
                                Text(text = userAgreement, style = style2, modifier = Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The web view receives the bracketed title string as well as
                                    // the page address, and that title is passed in the same form
                                    // it is shown in.
                                    launchWebViewActivity(context, "https://www.lumo.example/terms", userAgreement)
                                })
                                Text(text = stringResource(R.string.login_agreement_hint_link), style = textStyle)
                                Text(text = privacyPolicy, style = style2, modifier = Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    launchWebViewActivity(context, "https://www.lumo.example/privacy", privacyPolicy)
                                })
                            }
                        }
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(agreeButtonBoxHeight), contentAlignment = Alignment.Center){
                            val configuration = LocalConfiguration.current
                            val interactionSource = remember { MutableInteractionSource() }
                            // The steps run in order: consent is recorded first, then the caller
                            // moves focus to the code input, then the sheet starts Exiting and
                            // slides away. This callback does not check the current state, unlike
                            // the backdrop tap.
                            val onClickAgree = remember(
                                updateAgreementStatus,
                                codeFocusReqFunc,
                                popUpControlUpdate,
                            ) {
                                {
                                    updateAgreementStatus(true)
                                    codeFocusReqFunc()
                                    popUpControlUpdate(InfluencePopState.Exiting)
                                }
                            }
                            // The button is 70% of the screen width, for example 252dp on a
                            // 360dp-wide screen. Its corner radius is half its 38dp height, which
                            // gives it fully rounded ends.
                            Box(modifier = Modifier
                                .width((configuration.screenWidthDp * 0.7).dp)
                                .height(agreeButtonHeight)
                                .background(color = Color.Black, shape = RoundedCornerShape(agreeButtonHeight / 2))
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = onClickAgree,
                                ), contentAlignment = Alignment.Center){
                                Text(text = "同意并继续", color = Color.White, fontSize = 14.sp)
                            }
                        }
                        // This empty box only adds 20dp of space under the button, and it is
                        // counted in menuTotalHeight.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(emptyBottomHeight))
                    }
                }
            }
        }
    }
}
