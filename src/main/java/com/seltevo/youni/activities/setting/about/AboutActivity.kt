package com.seltevo.youni.activities.setting.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.seltevo.youni.R
import com.seltevo.youni.activities.personInfoEditor.editBaseTabPadding
import com.seltevo.youni.activities.webView.launchWebViewActivity
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.EditItemTab
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.common.compose.commonTabSpacerPadding
import com.seltevo.youni.core.local.AppVersionUtil
import java.util.Date

/**
 * Marked as a Hilt entry point so that dependencies can be injected into this activity.
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI is built in Compose. The theme wraps a Surface that holds both the
        // status-bar styling and the screen itself.
        setContent {
            YouniTheme {
                Surface(){
                    // Paints the status bar white with lightIcon off, so the status bar uses the
                    // same white as the top content block.
                    StatsBarUtil().StatsBarColor(
                        lightIcon = false,
                        color = Color.White
                    )
                    // remember, keyed on this activity, keeps one finish lambda across
                    // recompositions. AboutScreen therefore gets the same onFinish instance each
                    // time, not a new one per pass. The app bar's back arrow calls it to close the
                    // activity.
                    AboutScreen(remember(this@AboutActivity) {
                        { finish() }
                    })
                }
            }
        }
    }
}

/**
 * Opens the About page from any Context. It goes through createAboutActivityIntent, so both entry
 * points target the same activity.
 */
fun launchAboutActivity(context: Context) {
    context.startActivity(createAboutActivityIntent(context))
}

/**
 * Builds an explicit intent with no extras or flags, which callers can add before starting it
 * themselves.
 */
fun createAboutActivityIntent(context: Context): Intent {
    return Intent(context, AboutActivity::class.java)
}

/**
 * onFinish is invoked only from the app bar's left icon, and modifier is applied to the Scaffold
 * root.
 */
@Composable
fun AboutScreen(
    onFinish: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold state is remembered so it survives recomposition, and it is only handed to the
    // Scaffold below.
    val state = rememberScaffoldState()
    // The context is captured here because the row click lambdas run outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current

    // 社区公约：
    val communityNorms = stringResource(id = R.string.setting_about_youni_community_norms)
    // Each label is read from resources and paired with a fixed page address. The label also
    // serves as the web view's title when its row is tapped.
    val communityNormsUrl = "https://www.community-app.example/community-rules"
    // 使用条款和服务协议：
    val userAgreement = stringResource(id = R.string.setting_about_youni_user_agreement)
    val userAgreementUrl = "https://www.community-app.example/terms"
    // 隐私政策：
    val privacyPolicy = stringResource(id = R.string.setting_about_youni_privacy_policy)
    val privacyPolicyUrl = "https://www.community-app.example/privacy"
    // YouNi Team
    val youniTeam = stringResource(id = R.string.setting_about_youni_team)
    val youniTeamUrl = "https://www.community-app.example/"
    // 开源软件相关：
    val licenseInfo = stringResource(id = R.string.setting_about_youni_license_info)
    val licenseUrl = "https://www.community-app.example/certificates"

    // The Box layers two columns over the card-flow background colour. The content block is
    // anchored at the top start, and the footer is aligned to the bottom centre, spanning the full
    // width.
    Scaffold(
        modifier = modifier,
        scaffoldState = state,
        topBar = {
            AppBar(
                title = stringResource(id = R.string.setting_about_youni),
                leftIcon = Icons.Default.ArrowBackIos,
                onLeftClick = { onFinish() },
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(baseCardFlowBackgroundColor),
                contentAlignment = Alignment.TopStart,
            ) {
                // Middle Block
                Column(
                    modifier = Modifier.background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The logo is a square sized to 40% of the screen width in dp, so a 360dp-wide
                    // screen gives a 144dp square. ContentScale.Fit keeps the image's aspect ratio
                    // inside that square, and Coil crossfades it in once it loads.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest
                                .Builder(LocalContext.current)
                                .data(data = R.mipmap.youni_logo)
                                .crossfade(true)
                                .build()
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size = (LocalConfiguration.current.screenWidthDp * 0.4).dp),
                        contentScale = ContentScale.Fit,
                    )

                    // The version text asks AppVersionUtil for the current version each time this
                    // line is composed.
                    Text("Version ${AppVersionUtil.getCurrentVersion()}")
                    Spacer(Modifier.height(3.dp))
                    Text(stringResource(id = R.string.setting_about_youni_solagon))
                    // This taller gap separates the header from the list of link rows.
                    Spacer(modifier = Modifier.height(40.dp))

                    // 社区公约：
                    EditItemTab(
                        leftComposable = { Text(communityNorms) },
                        rightComposable = {
                            Icon(
                                imageVector = Icons.Default.ArrowForwardIos,
                                contentDescription = null,
                            )
                        },
                        onTabClick = {
                            launchWebViewActivity(context, communityNormsUrl, communityNorms)
                        },
                        showIcon = false,
                    )
                    // The separator is inset by editBaseTabPadding. One separator sits between
                    // each pair of rows, and none follows the last row.
                    SepLine(padding = editBaseTabPadding)
                    // 使用条款和服务协议：
                    EditItemTab(
                        leftComposable = { Text(userAgreement) },
                        rightComposable = {
                            Icon(
                                imageVector = Icons.Default.ArrowForwardIos,
                                contentDescription = null,
                            )
                        },
                        onTabClick = {
                            launchWebViewActivity(context, userAgreementUrl, userAgreement)
                        },
                        showIcon = false,
                    )
                    // Same separator between the community-rules row and the terms row, keeping
                    // the rows evenly divided.
                    SepLine(padding = editBaseTabPadding)
                    // 隐私政策：
                    EditItemTab(
                        leftComposable = { Text(privacyPolicy) },
                        rightComposable = {
                            Icon(
                                imageVector = Icons.Default.ArrowForwardIos,
                                contentDescription = null,
                            )
                        },
                        onTabClick = {
                            launchWebViewActivity(context, privacyPolicyUrl, privacyPolicy)
                        },
                        showIcon = false,
                    )
                    // Separator between the terms row and the privacy row.
                    SepLine(padding = editBaseTabPadding)
                    // YouNi Team
                    EditItemTab(
                        leftComposable = { Text(youniTeam) },
                        rightComposable = {
                            Icon(
                                imageVector = Icons.Default.ArrowForwardIos,
                                contentDescription = null,
                            )
                        },
                        onTabClick = {
                            launchWebViewActivity(context, youniTeamUrl, youniTeam)
                        },
                        showIcon = false,
                    )
                    // Separator between the team row and the licence row, which is the last row
                    // and has no separator after it.
                    SepLine(padding = editBaseTabPadding)
                    // 开源软件相关：
                    EditItemTab(
                        leftComposable = { Text(licenseInfo) },
                        rightComposable = {
                            Icon(
                                imageVector = Icons.Default.ArrowForwardIos,
                                contentDescription = null,
                            )
                        },
                        onTabClick = {
                            launchWebViewActivity(context, licenseUrl, licenseInfo)
                        },
                        showIcon = false,
                    )
                }

                // Tail
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The first footer line is a fixed resource string drawn in the base grey at
                    // 11.5sp, matching the line below.
                    Text(
                        stringResource(R.string.setting_about_youni_copyright_zh),
                        color = baseGreyColor,
                        fontSize = 11.5.sp,
                    )
                    Text(
                        stringResource(R.string.setting_about_youni_copyright_en, Date().year + 1900),
                        color = baseGreyColor,
                        fontSize = 11.5.sp,
                    )
                    Spacer(modifier = Modifier.height(commonTabSpacerPadding))

                }

            }
        }
    )


}
