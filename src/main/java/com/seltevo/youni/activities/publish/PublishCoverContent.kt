/*
 * Draws the cover area of a publish screen as a composable: a box of fixed width whose height
 * follows the screen width. While no cover URI is set, it shows a dimmed placeholder with an add
 * icon and hint texts; once a URI is set, it shows that image, loaded asynchronously by Coil. The
 * URI arrives as a MutableState owned by the caller, so setting it elsewhere recomposes this view
 * and swaps the placeholder for the image. This class only reads the state.
 */
package com.seltevo.youni.activities.publish

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.seltevo.youni.R

class PublishCoverContent(
    private val coverBoxWidth: Dp,
    private val activityCoverUri: MutableState<Uri?>,
    private val addIconSize: Dp,
    private val addIconRightPadding: Dp
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val configuration = LocalConfiguration.current
        // Cover height scales with screen width (218.22dp on a 393dp-wide screen)
        val coverBoxHeight = (configuration.screenWidthDp / 393f * 218.22).toFloat()
        Box(
            modifier = Modifier
                .width(coverBoxWidth)
                .height(coverBoxHeight.dp)
        ) {
            // Reading value here subscribes this scope to the state, so each change recomposes it
            // and picks the branch again.
            if (activityCoverUri.value == null) {
                // The empty Surface drawn black at 0.4 alpha is the dim layer, and the Box after
                // it is drawn on top because Box stacks its children in order.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                        .alpha(.4f),
                    content = {}
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The end padding comes after width and height, so it sits inside the
                            // addIconSize square and shrinks the icon instead of widening the row.
                            Image(
                                painter = painterResource(R.mipmap.activity_cover_add_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(addIconSize)
                                    .height(addIconSize)
                                    .padding(end = addIconRightPadding)
                            )
                            Text(
                                text = "添加封面",
                                color = Color.White,
                                fontSize = 15.sp,
                            )
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = "精美海报会吸引更多参与者",
                            color = Color.White,
                            fontSize = 14.7.sp
                        )
                        Text(
                            text = "图片尺寸 478*288",
                            color = Color.White,
                            fontSize = 14.7.sp
                        )
                    }
                }
            } else {
                val localContext = LocalContext.current
                // The painter is remembered across recompositions, and crossfade fades the image
                // in once loading finishes instead of swapping it in abruptly.
                val asyncImagePainter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(localContext)
                        .data(data = activityCoverUri.value)
                        .crossfade(true)
                        .build()
                )
                Image(
                    painter = asyncImagePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

}
