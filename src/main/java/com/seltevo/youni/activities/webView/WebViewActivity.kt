/*
 * Shows a web page inside the app under a top bar with a back arrow. Callers build or launch the
 * Intent with the helper functions, which store the URL and title under the two extra keys.
 * onCreate reads them back, sets the status bar and hands them to WebViewScreen. That composable
 * hosts an Android WebView through AndroidView, configured once in the factory, and calls
 * onFinish, which closes the activity, when the back arrow is tapped.
 */
package com.seltevo.youni.activities.webView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            YouniTheme {
                Surface {
                    // Sets a white status bar with dark icons to match the page.
                    StatsBarUtil().StatsBarColor(
                        lightIcon = false,
                        color = Color(0xFFFFFFFF)
                    )

                    // Both extras are read with !!, so starting this activity from an Intent that
                    // lacks either one throws; createWebViewActivityIntent always sets both, and
                    // the literal keys here equal the constants below.
                    val url = intent.getStringExtra("KEY_WEB_URL")!!
                    val title = intent.getStringExtra("KEY_WEB_BAR_TITLE")!!
                    WebViewScreen(
                        mUrl = url,
                        onFinish = { finish() },
                        appBarTitle = title
                    )
                }
            }
        }
    }
}

const val KEY_WEB_URL = "KEY_WEB_URL"
const val KEY_WEB_BAR_TITLE = "KEY_WEB_BAR_TITLE"

/**
 * Without an explicit title the bar shows Youni.
 */
fun launchWebViewActivity(context: Context, mUrl: String, appBarTitle: String = "Youni") {
    context.startActivity(createWebViewActivityIntent(context, mUrl, appBarTitle))
}

fun createWebViewActivityIntent(context: Context, mUrl: String, appBarTitle: String): Intent {
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra(KEY_WEB_URL, mUrl)
    intent.putExtra(KEY_WEB_BAR_TITLE, appBarTitle)
    return intent
}

@Composable
fun WebViewScreen(
    mUrl: String,
    onFinish: () -> Unit,
    appBarTitle: String = "",
    modifier: Modifier = Modifier,
) {
    val context: Context = LocalContext.current
    // Remembered so the scaffold state survives recomposition.
    val state: ScaffoldState = rememberScaffoldState()

    // Logs the URL on every recomposition of this screen.
    Log.d("WebViewScreen", mUrl)
    Scaffold(
        modifier = modifier,
        scaffoldState = state,
        topBar = {
            AppBar(
                title = appBarTitle,
                leftIcon = Icons.Filled.ArrowBackIos,
                onLeftClick = { onFinish() },
            )
        },
        content = {
            AndroidView(
                factory = { ctx: Context ->
                    WebView(ctx).apply {
                        // The WebView fills the whole content area below the app bar.
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                        // A plain WebViewClient makes link navigation load inside this WebView
                        // rather than being handed to an external browser.
                        webViewClient = WebViewClient()
                        settings.apply {
                            javaScriptEnabled = true
                            // Lets an HTTPS page load some HTTP subresources, as the platform's
                            // compatibility mode decides.
                            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                            javaScriptCanOpenWindowsAutomatically = true
                            allowContentAccess = true
                            allowFileAccess = true
                            loadsImagesAutomatically = true
                            blockNetworkLoads = false
                            blockNetworkImage = false
                            // Together with loadWithOverviewMode, the page uses its own wide
                            // viewport and starts zoomed out to fit the screen width.
                            useWideViewPort = true
                            loadWithOverviewMode = true
                            // Enables DOM storage APIs such as localStorage for pages that rely on
                            // them.
                            domStorageEnabled = true
                        }
                    }
                },
                // Loads the page once at start, and again only when mUrl changes.
                update = {
                    it.loadUrl(mUrl)
                },
            )
        },
    )
}

@Composable
fun WebViewPreview() {
    // Renders the screen with a fixed external URL and a back action that does nothing.
    WebViewScreen(mUrl = "https://www.baidu.com", onFinish = {})
}
