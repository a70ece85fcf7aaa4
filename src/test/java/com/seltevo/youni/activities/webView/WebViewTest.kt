/*
 * Follows the user-agreement link from the login screen into WebViewActivity and checks that the
 * terms page loads in its web view. It then checks that the screen's back button finishes the
 * activity. The first scenario only records the started intent, and a second scenario launches
 * that intent on its own.
 */
package com.seltevo.youni.activities.webView

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.login.LoginActivity
import com.seltevo.youni.activities.main.AppJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebViewTest : AppJob() {
    /**
     * Depth-first search of the view tree: it returns the first WebView found, or null if there is
     * none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun theUserAgreementOpensInTheAppsWebPage() {
        // Starts from the package's launcher intent; use closes this scenario once the started
        // intent has been taken out.
        val terms = ActivityScenario.launch<LoginActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)).use {
            // Advances the main looper by two seconds so that delayed startup work runs before the
            // link is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            tap("《用户协议》")
            started()
        }
        val page = launch<WebViewActivity>(terms)
        waitFor("《用户协议》")
        // Reads the URL the shadowed web view was last told to load; a null view would make this
        // fail.
        page.onActivity { assertEquals("https://www.app.example/terms", shadowOf(webView(it.window.decorView)).lastLoadedUrl) }
        // The only clickable Button-role node on the page is taken as the back button.
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        page.onActivity { assertTrue(it.isFinishing) }
    }
}
