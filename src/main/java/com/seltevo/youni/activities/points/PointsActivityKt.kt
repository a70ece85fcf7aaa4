/*
 * Builds and starts intents for PointsActivity that carry a QR code URL extra, and draws the
 * points screen. PointsScreen reads the account detail and the passcode state from PointsViewModel
 * and derives every size from the current screen width. Once a non-empty passcode arrives, it
 * shows a QR image of that passcode above a row of three benefit cards, and each card opens the
 * pass info activity. QrCodeImage and priceList get all their inputs as parameters and read no
 * view model state.
 */
@file:JvmName("PointsActivityKt")

package com.seltevo.youni.activities.points

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.passInfo.launchPassInfoActivity
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.util.barcode.BarcodeImageGenerator
import com.seltevo.youni.util.barcode.schema.OtherSchema

/**
 * Extra key that createPointsActivityIntent uses to store the QR code URL.
 */
const val KEY_QR_CODE_URL = "KEY_QR_CODE_URL"
fun launchPointsActivity(context: Context, qrCodeUrl: String) {
    context.startActivity(createPointsActivityIntent(context, qrCodeUrl))
}

/**
 * Returns an explicit intent for PointsActivity with qrCodeUrl stored under KEY_QR_CODE_URL.
 * launchPointsActivity starts exactly this intent.
 */
fun createPointsActivityIntent(context: Context, qrCodeUrl: String): Intent {
    return Intent(context, PointsActivity::class.java).apply {
        putExtra(KEY_QR_CODE_URL, qrCodeUrl)
    }
}

/**
 * The default viewModel() comes from the nearest ViewModelStoreOwner, which is PointsActivity when
 * it is hosted there. collectAsState recomposes this function each time the passcode changes.
 */
@Composable
fun PointsScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PointsViewModel = viewModel()
) {
    // Called again on every recomposition. Its nullable result goes unchanged to priceList, which
    // treats null as not certificated.
    val priceDetailState = viewModel.getSelfAccountDetailInfo()
    val passcodeState = viewModel.passcode.collectAsState()
    val context = LocalContext.current

    val scaffoldState = rememberScaffoldState()
    val configuration = LocalConfiguration.current;
    val screenWidth = configuration.screenWidthDp;
    // Scale factor relative to a 394dp reference screen width
    val actualWidthRate = (screenWidth / (350 + 44f));
    val baseWidth = 350f;
    // Worked example: on a 394dp-wide screen actualWidthRate is 1 and aWidth is 350dp. On a 360dp
    // screen the rate is about 0.914 and aWidth is about 320dp.
    val aWidth = (baseWidth * actualWidthRate).dp;
    // Dividing a Dp by a Float gives a Dp, so rateDp.value equals actualWidthRate. Every size
    // below therefore equals its design value times screenWidth/394.
    val rateDp = aWidth / baseWidth;
    val bannerWidth = 350;
    // The QR side is 40% of the 350-unit banner: 140dp on a 394dp screen and about 128dp on a
    // 360dp screen.
    val qrCodeWidthSize = (bannerWidth * 0.4f * rateDp.value).dp
    val normalMargin = (16 * rateDp.value).dp
    val verticalMargin = (16 * rateDp.value).dp
    val horizontalMargin = (15 * rateDp.value).dp
    val titleTextStyleSize = (21 * rateDp.value).dp;

    // Each benefit card is 109 by 221 design units. On a 394dp screen the three cards plus their
    // 4dp side paddings come to 351dp, which fits inside the 15dp side margins.
    val priceCardWidth = (109 * rateDp.value).dp;
    val priceCardHeight = (221 * rateDp.value).dp;

    // The app bar shows at once; the code and the cards wait until a passcode value arrives.
    val passCodeShouldInitialized = passcodeState.value.passcodeValue.isNotEmpty()
        Scaffold(modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = {
                AppBar(
                    "YPASS",
                    leftIcon = Icons.Filled.ArrowBackIos,
                    onLeftClick = { onFinish() }
                )
            }, content = {
                val passcode = passcodeState.value;

                if (passCodeShouldInitialized)
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Spacer(modifier = Modifier.height(verticalMargin))
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = horizontalMargin,
                                end = horizontalMargin
                            ),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Encodes the passcode value itself, not the URL passed in the intent.
                        QrCodeImage(
                            data = passcode.passcodeValue,
                            size = qrCodeWidthSize,
                            padding = normalMargin
                        )
                    }

                    // SpaceBetween spreads the three cards that priceList emits directly into this
                    // Row.
                    Row(
                        Modifier.padding(start = horizontalMargin, end = horizontalMargin),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        val data = priceDetailState;
                        // Shadows the outer configuration and passes the raw width in dp.
                        // priceList divides it by 394 itself, which gives the same factor as
                        // rateDp.value.
                        val configuration = LocalConfiguration.current.screenWidthDp
                        // remember(context) keeps one lambda instance across recompositions while
                        // the context stays the same.
                        val onPassInfoClick = remember(context) {
                            { launchPassInfoActivity(context, true) }
                        }
                        priceList(context, priceCardWidth, priceCardHeight, data, configuration, onPassInfoClick)
                    }
                }
            })
}

/**
 * 动态码的二维码图
 */
@Composable
fun QrCodeImage(data: String, size: Dp, padding: Dp) {
    // The bitmap is rebuilt only when the passcode string changes. It is always generated at 600
    // by 600 pixels, and Image scales it down to size.
    val bitmap = remember(data) {
        BarcodeImageGenerator.generateBitmap(OtherSchema(data).generateBarcode(), 600, 600)
    }
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .padding(padding)
            .size(size)
    )
}

/**
 * YPASS 卡的三张权益卡片，点开看权益说明
 */
@Composable
fun priceList(
    context: Context,
    cardWidth: Dp,
    cardHeight: Dp,
    data: AccountDetailInfo?,
    screenWidthDp: Int,
    onPassInfoClick: () -> Unit
) {
    // Same scale factor as in PointsScreen: on a 394dp screen the titles are 15sp and the hints
    // are 12sp, and on a 360dp screen they are about 13.7sp and 11sp.
    val rate = screenWidthDp / 394f
    // Only the third card's hint changes. A null data or an isCertificated value other than true
    // shows the certification hint.
    val certHint = if (data?.isCertificated == true) R.string.points_price_cert_done else R.string.points_price_cert_hint
    // Each title and hint pair becomes one clickable Surface. All three cards call the same
    // onPassInfoClick, so every card opens the same pass info screen.
    listOf(
        R.string.points_price_discount_title to R.string.points_price_discount_hint,
        R.string.points_price_activity_title to R.string.points_price_activity_hint,
        R.string.points_price_cert_title to certHint
    ).forEach { (title, hint) ->
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = Color(0xFFF5F5F5),
            modifier = Modifier
                .padding(horizontal = (4 * rate).dp)
                .width(cardWidth)
                .height(cardHeight)
                .clickable { onPassInfoClick() }
        ) {
            // The 10-unit inner padding is scaled too, so the text area shrinks along with the
            // card on narrower screens.
            Column(
                modifier = Modifier.padding((10 * rate).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(text = context.getString(title), fontSize = (15 * rate).sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height((8 * rate).dp))
                Text(text = context.getString(hint), fontSize = (12 * rate).sp, color = Color.Gray, textAlign = TextAlign.Center)
            }
        }
    }
}

