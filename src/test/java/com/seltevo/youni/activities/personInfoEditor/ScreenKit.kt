package com.seltevo.youni.activities.personInfoEditor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl
import com.seltevo.youni.installProviders
import com.seltevo.youni.widget.OssManager
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ReplacementServer
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import javax.imageio.ImageIO

/** The host as LoginFlowTest sets it up, with the screen helpers the folder's tests share. */
abstract class ScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    val server = ReplacementServer(Paths.get("stubs/server/seed.json"))
    val app: Application = ApplicationProvider.getApplicationContext()
    val acc by lazy { AccDataSourceImpl(ApiModule.accApi(ApiModule.retrofit(ApiModule.okHttp()))) }

    @Before
    fun start() {
        System.setProperty("youni.baseUrl", server.start(0))
        installProviders()
        SpUtilsMMKV.clearAll()
        // OssManager keeps the client of the first server it met; each test has a server of its own.
        OssManager::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    @After
    fun stop() = server.stop()

    fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    fun waitFor(text: String) = check(until { shown(text) }) { "not shown: $text" }
    fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick().also { idle() }
    /** Lets the main looper, compose's clock and the server's threads run for a moment. */
    fun idle(times: Int = 10) = repeat(times) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        compose.mainClock.advanceTimeBy(30)
    }

    /** As settle, with compose's clock running too (pagers and other animations). */
    fun until(condition: () -> Boolean): Boolean {
        repeat(200) { if (condition()) return true; idle(1) }
        return condition()
    }
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** A small PNG in the app's cache, as a picked image. */
    fun png(name: String = "p.png"): Uri = File(app.cacheDir, name).also {
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it)
    }.let(Uri::fromFile)

    fun <A : Activity> launch(intent: Intent): A {
        var a: A? = null
        ActivityScenario.launchActivityForResult<A>(intent).onActivity { a = it }
        idle()
        return a!!
    }

    /** Answers the activity [from] started last for a result (a picker, the crop screen) with [data]. */
    fun answer(from: Activity, data: Intent?, code: Int = Activity.RESULT_OK): Intent {
        val started = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).receiveResult(started.intent, code, data)
        idle()
        return started.intent
    }

    /** Runs the app's own screen that [from] started for a result, then hands its result back to [from]. */
    fun <A : Activity> child(from: Activity, steps: (A) -> Unit): Intent {
        val started = shadowOf(from).nextStartedActivityForResult
        val scenario = ActivityScenario.launchActivityForResult<A>(started.intent)
        var a: A? = null
        scenario.onActivity { a = it }
        idle()
        steps(a!!)
        until { a!!.isFinishing }
        val result = scenario.result
        shadowOf(from).receiveResult(started.intent, result.resultCode, result.resultData)
        idle()
        return result.resultData
    }
}
