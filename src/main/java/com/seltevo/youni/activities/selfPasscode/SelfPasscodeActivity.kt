/*
 * Shows the passcode card for the account returned by getSelfAccountDetailInfo. The activity turns
 * off decor fitting so content draws behind the system bars, and the screen therefore adds the
 * status and navigation bar insets to its heights by hand. The screen stacks a blurred, darkened
 * background image over the top half and a static image over the bottom half. On top it draws a
 * centered card with avatar, name, college, YCode and signature, then a QR code built from the
 * view model's passcode flow. Every size is a design value multiplied by scaleFactor, so
 * proportions hold across screen widths, and nothing is drawn while the account info is null.
 */
package com.seltevo.youni.activities.selfPasscode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.R
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.base.BaseImageContainer
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.util.barcode.BarcodeImageGenerator
import com.seltevo.youni.util.barcode.schema.OtherSchema
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts SelfPasscodeScreen inside the app theme and finishes itself when the screen's back action
 * fires.
 */
@AndroidEntryPoint
class SelfPasscodeActivity : Hilt_SelfPasscodeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw under the status and navigation bars; the screen compensates with
        // inset padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    val systemUiController = rememberSystemUiController()
                    // A transparent navigation bar lets the bottom background image show through
                    // behind it.
                    systemUiController.setNavigationBarColor(
                        color = Color.Transparent
                    )
                    SelfPasscodeScreen({ finish() })
                }
            }
        }
    }

}

fun launchSelfPasscodeActivity(context: Context) {
    context.startActivity(createSelfPasscodeActivityIntent(context))
}
/**
 * Plain explicit intent with no extras; the screen takes all its data from its view model.
 */
fun createSelfPasscodeActivityIntent(context: Context): Intent{
    return Intent(context, SelfPasscodeActivity::class.java)
}

/**
 * The caller's modifier is applied only to the back icon, not to the root layout.
 */
@Composable
fun SelfPasscodeScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    model: SelfPasscodeViewModel = viewModel()
) {
    val context = LocalContext.current
    // A null result makes the whole screen render nothing; the call is made again on each
    // composition.
    val selfAccountInfo = model.getSelfAccountDetailInfo()
    // Collected as state, so each new passcode emission recomposes and redraws the QR code.
    val passcodeInfo by model.passcode.collectAsState()
    val configuration = LocalConfiguration.current
    // The design width is 393dp: on a 411dp-wide screen the factor is about 1.046, so the 329 card
    // width becomes about 344dp.
    val scaleFactor = configuration.screenWidthDp.toFloat() / 393f
    // These are design sizes at 393dp width, scaled here and converted to dp where they are used.
    val cardTopPadding = 101 * scaleFactor
    val mainContentWidth = 329 * scaleFactor
    val yCodeContainerHeight = 335 * scaleFactor
    val middleSpaceHeight = 20 * scaleFactor
    val qrContainerSpace = 16 * scaleFactor
    val qrCodeBackgroundSize = 92 * scaleFactor
    val qrCodeSize = 88 * scaleFactor
    val avatarTopPadding = 25 * scaleFactor
    val avatarSize = 86 * scaleFactor
    val bottomTextPadding = 8 * scaleFactor
    // With decor fitting off, these insets are non-zero and must be added by hand; only the top of
    // the status bars and the bottom of the navigation bars are taken.
    val statusBarPadding = WindowInsets.statusBars
        .only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()
    val navigationBarPadding = WindowInsets.navigationBars
        .only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
    Log.d("SelfPasscodeActivity", "statusBarPadding = $statusBarPadding")
    selfAccountInfo?.let {
        // Outer height is the screen height plus both insets, for example 800 + 24 + 48 = 872dp,
        // so the backgrounds also cover the areas under the bars.
        Box(modifier = Modifier.height(configuration.screenHeightDp.dp + statusBarPadding + navigationBarPadding)) { //这个Box限定整个的区域高度
            // Each half is half the screen height plus both insets, for example 400 + 72 = 472dp.
            // Together the halves exceed the outer 872dp by 72dp, so they overlap in the middle.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height((configuration.screenHeightDp / 2f).dp + statusBarPadding + navigationBarPadding)
                .align(Alignment.TopCenter)) //这个Box是上半部分的背景
            {
                // Cropped to fill the half; Unbounded lets the 1.2dp blur spread past the image
                // edges instead of being clipped at them.
                BaseImageContainer(imgUrl = it.backUrl,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .blur(1.2.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded)
                )
                // Drawn after the image, so this 45% black layer darkens it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.45f)) // 或者 0.3f～0.6f
                )
                // The gradient strip covers the status bar plus 58dp and fades from 35% black to
                // clear. The Spacer below pushes the 42dp back row beneath the status bar, which
                // leaves 16dp of gradient under the row.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp + statusBarPadding)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = 0.35f), // 顶部较黑
                                Color.Black.copy(alpha = 0.0f)      // 底部完全透明
                            )
                        )
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(statusBarPadding))
                    Row(
                        modifier = Modifier.height(42.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The click uses its own interaction source and a null indication, so no
                        // ripple shows; the tap calls onFinish, which finishes the activity when
                        // launched from SelfPasscodeActivity.
                        Icon(
                            imageVector = Icons.Default.ArrowBackIos,
                            contentDescription = null,
                            modifier = modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                //这行代码的作用是抑制点击效果
                                indication = null
                            ) { onFinish() }.height(18.dp).padding(start = 16.dp),
                            tint = Color.White
                        )
                    }

                }
            }
            // Drawn after the top half, so it covers the overlapping band between the two halves.
            Box(modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height((configuration.screenHeightDp / 2f).dp + statusBarPadding + navigationBarPadding)) //这个Box是下半部分的背景
            {
                // FillBounds stretches the image to whatever aspect ratio the half has.
                Image(
                    painter = painterResource(R.mipmap.self_passcode_bottom),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }


            // The content column is centered at mainContentWidth (329dp at factor 1) and measured
            // from the top of the outer Box.
            Column(
                modifier = Modifier
                    .width(mainContentWidth.dp)
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The offset includes the status bar inset because the column starts under the
                // bar.
                Spacer(modifier = Modifier.height(cardTopPadding.dp + statusBarPadding))
                //yCode开始
                Surface(
                    modifier = Modifier,
                    shape = RoundedCornerShape(8.5.dp),
                    color = Color.Transparent
                ) {
                    //下面一层
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(yCodeContainerHeight.dp)
                            .background(Color.White.copy(alpha = 0.88f)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The card below is yCodeContainerHeight tall and 88% opaque white, with
                        // its items stacked from the top, starting avatarTopPadding down.
                        Spacer(modifier = Modifier.height(avatarTopPadding.dp))
                        AvatarImageContainer(imgUrl = selfAccountInfo.avatarUrl, size = avatarSize.dp)
                        Spacer(modifier = Modifier.height(bottomTextPadding.dp))
                        Text(
                            text = selfAccountInfo.name,
                            color = Color.Black,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // Two thirds of the usual gap, about 5.3dp at factor 1.
                        Spacer(modifier = Modifier.height((bottomTextPadding * 0.66f).dp))
                        Text(
                            text = selfAccountInfo.college.collegeName,
                            color = Color.Black,
                            fontSize = 16.8.sp
                        )
                        Spacer(modifier = Modifier.height(bottomTextPadding.dp))
                        Text(
                            text = "YCode : ${selfAccountInfo.yCode}",
                            color = Color.Black,
                            fontSize = 15.5.sp
                        )
                        // Triple gap before the signature, 24dp at factor 1.
                        Spacer(modifier = Modifier.height((bottomTextPadding * 3).dp))
                        // Narrower than the card (263 against 329 at factor 1), so a long
                        // signature wraps inside it.
                        Box(
                            modifier = Modifier
                                .width((263 * scaleFactor).dp),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            Text(
                                text = selfAccountInfo.signature,
                                color = Color.Black,
                                fontSize = 14.5.sp
                            )
                        }
                    }
                    //上面一层
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(yCodeContainerHeight.dp)
                            .background(Color.Transparent)
                    ) {
                        // The material Surface stacks its children, so this same-height Box
                        // overlays the text column. The badge is aligned BottomEnd, then the
                        // negative offset moves it 10*scaleFactor dp up and left into the corner.
                        Image(
                            painter = painterResource(R.mipmap.self_passcode_black_youni_badge),
                            contentDescription = null,
                            modifier = Modifier
                                .width(49.dp * scaleFactor)
                                .height(18.dp * scaleFactor)
                                .align(Alignment.BottomEnd)
                                .offset(
                                    x = -(10 * scaleFactor).dp,
                                    y = -(10 * scaleFactor).dp
                                ), // 注意这个 offset 可负！
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                //yCode结束
                Spacer(modifier = Modifier.height(middleSpaceHeight.dp))
                // The Surface clips the white square to 2.5dp rounded corners.
                Surface(
                    shape = RoundedCornerShape(2.5.dp)
                ) {
                    // The square is 4*scaleFactor dp wider than the code, which leaves a
                    // 2*scaleFactor dp white margin on each side of the centered QR image.
                    Box(
                        modifier = Modifier
                            .size(qrCodeBackgroundSize.dp)
                            .background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        // While the passcode is blank, only the empty white square shows.
                        if (passcodeInfo.passcodeValue.isNotBlank()) {
                            // OtherSchema turns the value into barcode content, which is rendered
                            // to a 600x600 pixel bitmap and scaled down to qrCodeSize dp; this
                            // runs each time this block recomposes.
                            Image(
                                bitmap = BarcodeImageGenerator.generateBitmap(OtherSchema(passcodeInfo.passcodeValue).generateBarcode(), 600, 600).asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(qrCodeSize.dp)
                                    .height(qrCodeSize.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(qrContainerSpace.dp))
                Text("扫描二维码，在Youni找到我", color = Color.White, fontSize = 14.sp)
                // A Dp multiplied by an Int, so 6dp at factor 1.
                Spacer(modifier = Modifier.height(6 * scaleFactor.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Same scaled 49x18 size as the badge on the card, drawn next to white text.
                    Image(
                        painter = painterResource(R.mipmap.self_passcode_youni_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .width(49.dp * scaleFactor)
                            .height(18.dp * scaleFactor),
                        contentScale = ContentScale.Fit
                    )
                    // 4dp at factor 1.
                    Spacer(modifier = Modifier.width(4 * scaleFactor.dp))
                    Text("大学生专属文艺潮流聚集地", color = Color.White, fontSize = 14.sp)
                }
            }
        }
    }
}
