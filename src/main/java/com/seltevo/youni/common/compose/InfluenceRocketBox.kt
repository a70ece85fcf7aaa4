/*
 * Draws a popup card that shows a user's avatar above a background image, with an influence count
 * underneath. InfluenceRocketBox passes the caller's popup state and update callback straight into
 * ExpandUpUnitCompose, with a 300 ms animation, a surface 57% of the available width and square
 * corners. It places InfluenceRocket inside as the content. InfluenceRocket sizes everything from
 * the screen width, so the card scales with the device, not with its parent.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.base.AvatarImageContainer

/**
 * Holds no state of its own: whether the card shows depends on the InfluencePopState the caller
 * supplies and changes through popUpControlUpdate.
 */
@Composable
fun InfluenceRocketBox(
    avatarUrl: String,
    influence: Int,
    popUpControl: InfluencePopState,
    popUpControlUpdate: (InfluencePopState) -> Unit,
) {
    ExpandUpUnitCompose(
        popUpControl,
        popUpControlUpdate,
        animationMillis = 300,
        surfaceModifier = Modifier.fillMaxWidth(0.57f),
        surfaceShape = RoundedCornerShape(0),
        blankEnabled = true
    ) {

        InfluenceRocket(
            modifier = Modifier,
            avatarUrl = avatarUrl,
            influence = influence,
        )
    }
}

@Composable
fun InfluenceRocket(modifier: Modifier, avatarUrl: String, influence: Int, ) {

    // 40% of the screen width
    val boxWidth = LocalConfiguration.current.screenWidthDp.dp * 0.4f

    // background image is 498 x 678
    val boxHeight = boxWidth / 498f * 678

    val avatarWidth = boxWidth * 0.60f

    // The extra half avatar width lets the avatar hang over the image. With an 86.4 dp avatar the
    // box is about 196 + 43.2 ≈ 239 dp tall, so the image fills the bottom 196 dp and the avatar's
    // lower half overlaps its top edge.
    Box(
        modifier = modifier
            .height(boxHeight + avatarWidth / 2)
            .width(boxWidth),
        contentAlignment = Alignment.TopStart
    ) {


        Image(
            painter = painterResource(id = R.mipmap.person_influence_bg),
            contentDescription = null,
            modifier = Modifier.Companion
                .align(Alignment.BottomCenter)
                .width(boxWidth)
                .height(boxHeight),// 指定宽高保持比例
            contentScale = ContentScale.Fit,
        )
        Column(
            modifier = Modifier.Companion.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            AvatarImageContainer(
                avatarUrl,
                size = avatarWidth,
            )
            Spacer(modifier = Modifier.Companion.height(5.5.dp))

            Text(
                text = "影响力",
                color = Color.Black,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Medium,
            )

            Spacer(modifier = Modifier.Companion.height(5.5.dp))

            // The influence value is inserted as a plain integer, with no grouping of large
            // numbers.
            Text(
                text = "— 被赞和收藏了 $influence 次 —",
                color = Color.Black,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )

            Spacer(modifier = Modifier.Companion.height(5.5.dp))

            // No spacer separates these two gray lines, so they sit directly together as one
            // couplet.
            Text(
                text = "莫愁前路无知己",
                color = Color.Gray,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal
            )
            Text(
                text = "天下谁人不识君",
                color = Color.Gray,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal
            )
        }

    }
}
