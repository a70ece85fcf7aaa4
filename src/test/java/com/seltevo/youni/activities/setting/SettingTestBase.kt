package com.seltevo.youni.activities.setting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.installProviders
import com.seltevo.youni.settle
import com.seltevo.youni.widget.OssManager
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import java.io.File
import java.nio.file.Paths

/** The host's start for the settings tests: the replacement server, the providers, an empty MMKV. */
abstract class SettingTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()
    val server = ReplacementServer(Paths.get("stubs/server/seed.json"))
    val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        System.setProperty("youni.baseUrl", server.start(0))
        installProviders()
        SpUtilsMMKV.clearAll()
        // OssManager keeps the client of the first server it met; each test has a server of its own.
        OssManager::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    private val opened = mutableListOf<ActivityScenario<*>>()

    @After
    fun stop() {
        // Nothing of a test's activities runs on into the next test.
        opened.forEach { it.close() }
        server.stop()
    }

    fun <A : Activity> launch(intent: Intent): ActivityScenario<A> = ActivityScenario.launch<A>(intent).also { opened += it }

    inline fun <reified A : Activity> launch(): ActivityScenario<A> = launch(Intent(app, A::class.java))

    /** Taps the text and gives the class name of the activity it started. */
    fun tapped(text: String): String {
        compose.onNodeWithText(text).performClick()
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    fun waitForText(text: String) = settle { compose.waitForIdle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Taps the image selector's add tile and picks one PNG in the content picker it opens. */
    fun <A : Activity> ActivityScenario<A>.pickPicture() {
        val tile = hasClickAction() and !hasSetTextAction() and !hasText("", substring = true) and
            !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.onAllNodes(tile)[0].performSemanticsAction(SemanticsActions.OnClick)
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(app).nextStartedActivity
        onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
    }

    /** Waits until the activity has been asked to finish; Robolectric's scenario stays RESUMED. */
    fun <A : Activity> ActivityScenario<A>.finished(): Boolean {
        var finishing = false
        settle { onActivity { finishing = it.isFinishing }; finishing }
        return finishing
    }
}
