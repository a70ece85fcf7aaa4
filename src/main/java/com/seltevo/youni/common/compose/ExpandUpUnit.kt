/*
 * Draws a pop-up card and the animated overlay that hosts it. ExpandUpUnitCompose fades a dimmed
 * backdrop and a content surface in and out based on the InfluencePopState the caller supplies.
 * When each fade ends it reports the next state through popUpControlUpdate: Coming becomes Hold,
 * and Exiting becomes Hidden. ExpandCard is a card sized from the screen width, and its close icon
 * requests Exiting. The caller must store each reported state and pass it back in for the cycle to
 * advance.
 */
package com.seltevo.youni.common.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState

/**
 * Card made of a full-size background image, optional text, a clickable button image and an
 * optional close icon, all scaled together.
 */
@Composable
fun ExpandCard(
    @DrawableRes backImgResId: Int,
    @DrawableRes buttonImgResId: Int,
    buttonClicked: () -> Unit,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    closeIconEnabled: Boolean = true,
    infoText: String = ""
){
    //计算适配尺寸
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Sizes are laid out for a 375dp-wide screen and scaled from there. On a 411dp screen the
    // ratio is about 1.096, so the card is about 355dp by 483dp.
    val ratio = screenWidth / 375f

    val cardWidth = (324*ratio).dp
    val cardHeight = (441*ratio).dp

    val buttonYOffset = (18*ratio).dp
    val buttonWidth = (240*ratio).dp
    val buttonHeight = (43*ratio).dp

    val closeIconSize = (17*ratio).dp
    val closeIconOffset = (22*ratio).dp


    Surface(
        modifier = Modifier
            .width(cardWidth)
            .height(cardHeight)
        ,
        color = Color.Transparent
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),

        ){

            Image(
                painterResource(backImgResId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )

            // Empty or whitespace-only text is skipped. The text starts 60% of the card height
            // down and is 74% of the card width, about 240dp at ratio 1, which matches the button
            // width.
            if(infoText.isNotBlank()){
                Text(
                    text = infoText,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .width(cardWidth*0.74f)
                        .offset(y = cardHeight*0.6f)
                        .padding(horizontal = 10.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp
                )
            }

            // Interaction sources are remembered so they survive recomposition. With indication
            // set to null, taps show no ripple.
            val startItSource = remember {
                MutableInteractionSource()
            }

            // Anchored at bottom center and raised by buttonYOffset, because a negative y offset
            // moves the button up.
            Image(
                painterResource(buttonImgResId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(buttonHeight)
                    .width(buttonWidth)
                    .offset(y= -buttonYOffset)
                    .clickable(startItSource, indication = null) { buttonClicked() }
            )

            if(closeIconEnabled){

                val closeSource = remember {
                    MutableInteractionSource()
                }

                Image(
                    painterResource(R.mipmap.expand_card_cancel_button),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(closeIconSize)
                        .offset(x = -closeIconOffset, y= closeIconOffset)
                        .clickable(closeSource, indication = null){
                            // Only requests the exit; ExpandUpUnitCompose runs the fade and then
                            // moves to Hidden.
                            popUpControlUpdate(InfluencePopState.Exiting)
                        }
                )

            }
        }

    }


}




/**
 * Full-screen overlay driven entirely by popUpControl. If the caller does not store the states
 * sent through popUpControlUpdate, the overlay never settles into Hold or Hidden.
 */
@Composable
fun ExpandUpUnitCompose(
    popUpControl: InfluencePopState,//外界传入当前的状态
    popUpControlUpdate: (InfluencePopState) -> Unit,//外界传入控制状态的函数
    animationMillis: Int, // 外界可以设置动画时长
    boxModifier: Modifier = Modifier,
    surfaceModifier: Modifier = Modifier.background(Color.Transparent),
    surfaceColor: Color = Color.Transparent,
    surfaceShape: RoundedCornerShape,
    blackAlpha: Float = 0.37f,
    blankEnabled: Boolean = false, //是否允许空白处触发关闭
    surfaceContent: @Composable () -> Unit,

){

    //动画逻辑
    val animationTargetValue = when(popUpControl){
        // Coming and Hold aim at fully visible, while Exiting and Hidden aim at hidden, so
        // switching into Coming or Exiting starts a fade.
        InfluencePopState.Coming -> 1f
        InfluencePopState.Hold -> 1f
        else -> 0f
    }


    val animationSpec = tween<Float>(
        durationMillis = animationMillis,
        easing = LinearOutSlowInEasing , // 减速效果
    )

    // When a fade finishes, Coming advances to Hold and Exiting advances to Hidden. Hold and
    // Hidden need no follow-up.
    val animationValue by animateFloatAsState(
        targetValue = animationTargetValue,
        animationSpec = animationSpec,
        finishedListener = {
            if(popUpControl == InfluencePopState.Coming ){
                popUpControlUpdate(InfluencePopState.Hold)
            }

            if(popUpControl == InfluencePopState.Exiting ){
                popUpControlUpdate(InfluencePopState.Hidden)
            }


        }
    )

    //外界看到的可以观测到的alpha变化
    val beforeAlpha = when(popUpControl){
        // The settled states use fixed alphas, so only Coming and Exiting follow the animated
        // value.
        InfluencePopState.Hold -> 1f
        InfluencePopState.Hidden -> 0f
        else -> animationValue
    }




    // In the Hidden state the overlay leaves composition entirely and stops blocking touches.
    if(popUpControl != InfluencePopState.Hidden){
        val superBoxInteractionSource = remember { MutableInteractionSource() }

        // The backdrop darkens with the fade. With blackAlpha 0.37 and beforeAlpha 0.5, black is
        // drawn at alpha 0.185.
        val superBoxModifier = boxModifier
            .background(Color.Black.copy(alpha = blackAlpha*beforeAlpha))
            .fillMaxSize()
            .clickable(superBoxInteractionSource, indication = null) {
                // Tapping the backdrop closes the overlay only when blankEnabled is set and the
                // overlay is fully shown, so taps during a fade are ignored.
                if (blankEnabled && popUpControl == InfluencePopState.Hold) {
                    popUpControlUpdate(InfluencePopState.Exiting)
                }
            }
        // With blankEnabled the surface sits near the center, shifted 15dp down. Otherwise it
        // hangs from the top at 146dp scaled by the screen width over 375, which is about 160dp on
        // a 411dp screen.
        val align = if (blankEnabled) {
            Alignment.Center
        } else {
            Alignment.TopCenter
        }

        //整个弹层的逻辑写在一个Box里，从外到内设置相对位置，透明度，以及点击判断，完成弹层的变化
        Box(
            modifier = superBoxModifier,
            contentAlignment = align
        ) {


            Surface(
                modifier = surfaceModifier
                    .offset(y = if (blankEnabled) 15.dp else (146 * (LocalConfiguration.current.screenWidthDp.toFloat() / 375f)).dp)
                    .alpha(
                        beforeAlpha
                    )
                    // consumes clicks on the surface so they don't reach the backdrop
                    .clickable(superBoxInteractionSource, indication = null) { },
                shape = surfaceShape,
                color = Color.Transparent
            ) {
                // The caller's content inherits the surface's offset and alpha fade.
                surfaceContent()
            }
        }

    }

}
