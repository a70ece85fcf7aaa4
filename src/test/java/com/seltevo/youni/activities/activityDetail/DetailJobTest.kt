/*
 * Gives detail-screen tests one ReplacementServer per test, built lazily from an overridable seed.
 * The server is started before each test, and it is stopped only after every launched scenario is
 * closed. Four data sources share a Retrofit client built by ApiModule, so tests can read server
 * state back directly. Screens are driven through Compose semantics. waitFor and holds poll with
 * settle and then assert, while tap and tapBefore find nodes by text or by their place among
 * clickable nodes.
 */
package com.seltevo.youni.activities.activityDetail

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl
import com.seltevo.youni.core.net.datasource.ActivityDataSourceImpl
import com.seltevo.youni.core.net.datasource.ContentDataSourceImpl
import com.seltevo.youni.core.net.datasource.FocusDataSourceImpl
import com.seltevo.youni.settle
import com.seltevo.youni.startHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ReplacementServer
import java.nio.file.Path
import java.nio.file.Paths

/**
 * What the tests of the detail, person and passcode screens share: the replacement server (seeded by
 * [seed]) behind the app, the app's data sources to read its state back, and finding and tapping texts on
 * a screen tall enough to show a whole detail page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
abstract class DetailJobTest {
    // Collectors and effects run on the main looper, as on a device (see AppJob).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * Overridden with a property initializer in subclasses such as ActivityShopTest; it is read
     * only when server is first touched.
     */
    open val seed: Path = Paths.get("stubs/server/seed.json")
    /**
     * Lazy because a subclass's seed initializer runs after this class's constructor; an eager
     * server would read seed before the override is set.
     */
    val server by lazy { ReplacementServer(seed) }
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built the way ApiModule builds it for the app; lazy, like the data sources, so nothing is
     * created until a test reads data.
     */
    private val retrofit by lazy { ApiModule.retrofit(ApiModule.okHttp()) }
    val activities by lazy { ActivityDataSourceImpl(ApiModule.ActivityApi(retrofit)) }
    val contents by lazy { ContentDataSourceImpl(ApiModule.contentApi(retrofit)) }
    val focuses by lazy { FocusDataSourceImpl(ApiModule.focusApi(retrofit)) }
    val accs by lazy { AccDataSourceImpl(ApiModule.accApi(retrofit)) }

    @Before
    fun start() {
        startHost(server)
    }

    /**
     * Every launched scenario is kept here so stop() can close it.
     */
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    @After
    fun stop() {
        // Screens are closed first, while the server can still answer them.
        scenarios.forEach { it.close() }
        server.stop()
    }

    /** Starts the screen and draws its first frame before the server answers, as AppJob's launch does. */
    fun launch(intent: Intent): ActivityScenario<Activity> =
        server.holding { ActivityScenario.launchActivityForResult<Activity>(intent).also { scenarios += it; compose.waitForIdle() } }

    /**
     * Blocks on the suspend call; a non-Success result makes the cast throw, which fails the test.
     */
    fun <T> data(call: suspend () -> Result<T>): T = runBlocking { (call() as Success<T>).data }

    /**
     * substring = true lets "1/100" match inside a longer label.
     */
    fun nodes(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes()

    fun shows(text: String) = nodes(text).isNotEmpty()

    /**
     * Gathers every text from the unmerged tree, only to show what is on screen when a waitFor
     * assertion fails.
     */
    private fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }

    /**
     * Depth first: a node's own texts come before its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Waits until every text shows (part of a text is enough), then checks they do. */
    fun waitFor(vararg texts: String) {
        // waitForIdle inside the condition lets recomposition and effects run between polls.
        settle { compose.waitForIdle(); texts.all { shows(it) } }
        texts.forEach { assertTrue("shows $it among ${texts()}", shows(it)) }
    }

    /** Waits until the condition holds (it may ask the server), then checks it does. */
    fun holds(condition: () -> Boolean) {
        settle { compose.waitForIdle(); condition() }
        // Asked once more after settle returns, so the test fails here if the condition never came
        // true.
        assertTrue(condition())
    }

    /** Scrolls the node into sight where it can, then taps it. */
    private fun click(node: SemanticsNodeInteraction) {
        // performScrollTo throws for a node with no scrollable ancestor; that failure is dropped
        // and the click still happens.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** Taps the last node showing this text, exactly if one does (a dialog's button comes after the screen's). */
    fun tap(text: String): SemanticsNodeInteraction {
        waitFor(text)
        // Exact matches win, and only when there are none does a substring count; a screen showing
        // only a longer label that contains the text gets the longer label tapped.
        val all = compose.onAllNodesWithText(text).takeIf { it.fetchSemanticsNodes().isNotEmpty() }
            ?: compose.onAllNodesWithText(text, substring = true)
        // size - 1 picks the last node in fetch order.
        return all[all.fetchSemanticsNodes().size - 1].also { click(it) }
    }

    /** Taps the clickable node that comes [before] places ahead of the first clickable one showing [text]. */
    fun tapBefore(text: String, before: Int) {
        waitFor(text)
        val all = compose.onAllNodes(hasClickAction())
        // Only each clickable node's own Text is searched, as a substring; indexOfFirst gives -1
        // when no node carries the text.
        val i = all.fetchSemanticsNodes().indexOfFirst { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
        }
        // The index is i - before: with the text at 5, before = 2 taps index 3, and before = -1
        // taps index 6.
        click(all[i - before])
    }

    /** Taps the clickable node at this place in screen order, counted from the end when negative. */
    fun tapClickable(index: Int) {
        val all = compose.onAllNodes(hasClickAction())
        // A negative index counts from the end: -1 among 8 clickable nodes is index 7.
        click(all[if (index < 0) all.fetchSemanticsNodes().size + index else index])
    }
}
