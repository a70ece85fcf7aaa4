/*
 * ScreenTest is the base for the item editor and profile tests. It starts the app's host against a
 * ReplacementServer seeded from a JSON file and keeps every launched ActivityScenario. Its
 * Activity extensions find text, tap, type and answer results by walking the compose semantics of
 * one activity alone. launch records each scenario, child runs a started screen to its end and
 * delivers the result by request code, and stop closes them all and stops the server. Every action
 * is followed by idle, which moves the main looper and compose's clock together.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl
import com.seltevo.youni.startHost
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import server.ReplacementServer
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The host as LoginFlowTest sets it up, with the screen helpers the folders' tests share. A screen
 * that started another one stays in compose's tree, so the helpers read and act on one activity's
 * own compose roots; a tap runs the node's click action.
 */
abstract class ScreenTest {
    // Collectors and effects run on the main looper, as on a device (see AppJob).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * One stub server per test instance, seeded from stubs/server/seed.json and stopped in stop.
     */
    val server = ReplacementServer(Paths.get("stubs/server/seed.json"))
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so the client is built on first use, after start has run.
     */
    val acc by lazy { AccDataSourceImpl(ApiModule.accApi(ApiModule.retrofit(ApiModule.okHttp()))) }
    /**
     * Insertion order is kept, so stop can close the newest screen first. child removes the
     * entries it closes itself.
     */
    private val scenarios = mutableMapOf<Activity, ActivityScenario<*>>()

    @Before
    fun start() {
        startHost(server)
    }

    @After
    fun stop() {
        // Scenarios close newest first, so children close before the screens that started them,
        // and the server stops last.
        scenarios.values.reversed().forEach { it.close() }
        server.stop()
    }

    /**
     * Walks the view tree and takes the unmerged semantics root of every compose view in it, so a
     * screen with several compose views is covered.
     */
    private fun roots(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before its children, so every tree-order search meets outer nodes
     * first.
     */
    private fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
    fun Activity.nodes() = roots(window.decorView).flatMap { it.tree() }
    /**
     * Matches a substring of any text part, or of an edit field's text.
     */
    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true ||
        config.getOrNull(SemanticsProperties.EditableText)?.text?.contains(text) == true

    fun Activity.shows(text: String) = nodes().any { it.says(text) }
    fun Activity.waitFor(text: String) = check(until { shows(text) }) { "not shown: $text" }

    /** The click of the first node [which] matches, or of its nearest clickable parent; null if none. */
    private fun Activity.clickOf(which: (SemanticsNode) -> Boolean): (() -> Boolean)? {
        // first throws when nothing matches. From the match, the loop climbs parents until one
        // carries OnClick, and reaching past the root gives null.
        var node: SemanticsNode? = nodes().first(which)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        return node?.config?.get(SemanticsActions.OnClick)?.action
    }

    /**
     * The !! throws when no clickable node holds the match. The action's Boolean is returned after
     * idle.
     */
    fun Activity.tapWhere(which: (SemanticsNode) -> Boolean) = clickOf(which)!!().also { idle() }
    fun Activity.tap(text: String) = tapWhere { it.says(text) }
    /**
     * A whole-text match, unlike says, so countOf counts exact labels only.
     */
    private fun SemanticsNode.isText(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    fun Activity.countOf(text: String) = nodes().count { it.isText(text) }
    /** Taps the outermost clickable holding [text] (a row, where the text is also a chip of its own). */
    fun Activity.tapRowOf(text: String) = tapWhere { node -> SemanticsActions.OnClick in node.config && node.tree().any { it.says(text) } }
    fun Activity.canTap(text: String) = clickOf { it.says(text) } != null
    /**
     * Taps the first node in tree order whose role is Button.
     */
    fun Activity.back() = tapWhere { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
    /**
     * Only nodes that accept SetText are counted, in tree order, so index 0 is the first editable
     * field on the screen.
     */
    fun Activity.field(index: Int) = nodes().filter { SemanticsActions.SetText in it.config }[index]

    /** Images to tap (an image selector's add tile, an avatar, a card's button): clickable, with no text and no role. */
    fun Activity.imageTiles() = nodes().filter { node ->
        SemanticsActions.OnClick in node.config && SemanticsProperties.Role !in node.config &&
            node.tree().none { SemanticsProperties.Text in it.config || SemanticsProperties.EditableText in it.config }
    }

    /**
     * The tile is found again by its semantics id, so the tap goes through tapWhere like any
     * other.
     */
    fun Activity.tapImageTile(index: Int = 0) = imageTiles()[index].let { tile -> tapWhere { it.id == tile.id } }

    /** Sets the [index]th text field's text in one go, as pasting does. */
    fun Activity.paste(index: Int, text: String) {
        field(index).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // Two rounds let the field's new state and its effects run before the next step.
        idle(2)
    }

    /** Clears the [index]th text field, then types [text] into it one character after another. */
    fun Activity.type(index: Int, text: String) {
        paste(index, "")
        // Each character goes in through InsertTextAtCursor, so input filters see every keystroke.
        // The field is looked up again for each character.
        text.forEach { field(index).config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString("$it")); idle(1) }
        idle()
    }

    /**
     * Lets the main looper, compose's clock and the server's threads run for a moment, then lets compose reach
     * idle: Robolectric never draws a window, and a compose view measures a change that can't resize its parent
     * (a list that arrives late in a panel it fills) only at its next draw; compose's wait lays it out.
     */
    fun idle(times: Int = 10) = repeat(times) {
        // The sleep gives the server's threads real time, which the looper's fake clock does not.
        Thread.sleep(20)
        // What compose's own waits do first: state written outside a composition is announced.
        Snapshot.sendApplyNotifications()
        // The main looper and compose's clock each move 30 ms per round. The default ten rounds
        // therefore cover 300 ms of both and 200 ms of real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        compose.mainClock.advanceTimeBy(30)
        compose.waitForIdle()
    }

    /** As settle, with compose's clock running too (pagers and other animations). */
    fun until(condition: () -> Boolean): Boolean {
        // At most 300 rounds of idle(1), which is about 9 seconds of looper and compose time and
        // at least 6 seconds of sleep. One last check follows, and its result is returned.
        repeat(300) { if (condition()) return true; idle(1) }
        return condition()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** A small PNG in the app's cache, as a picked image. */
    fun png(name: String = "p.png"): Uri = File(app.cacheDir, name).also {
        // A 4 by 3 RGB image is written on each call, replacing any file of the same name.
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it)
    }.let(Uri::fromFile)

    /** Starts the screen and draws its first frame before the server answers, as AppJob's launch does. */
    fun <A : Activity> launch(intent: Intent): A = server.holding {
        var a: A? = null
        // Launched for a result, so that child can read the scenario's result once the screen
        // finishes.
        val scenario = ActivityScenario.launchActivityForResult<A>(intent)
        scenario.onActivity { a = it }
        // Kept so that child can find the scenario and stop can close it.
        scenarios[a!!] = scenario
        idle()
        a!!
    }

    // By request code: Robolectric's receiveResult finds it by intent, and two editors' intents look alike.
    private fun deliver(to: Activity, requestCode: Int, code: Int, data: Intent?) {
        (to as ComponentActivity).activityResultRegistry.dispatchResult(requestCode, code, data)
        // idle lets the receiving screen act on the result before the caller goes on.
        idle()
    }

    /** What [from] started for a result last that [wanted] accepts; the rest (a permission request) is dropped. */
    fun startedBy(from: Activity, wanted: (Intent) -> Boolean): ShadowActivity.IntentForResult =
        generateSequence { shadowOf(from).nextStartedActivityForResult }.toList().last { wanted(it.intent) }

    /** Answers the picker or crop screen [from] started last with [data]; returns its request. */
    fun answer(from: Activity, data: Intent?, code: Int = Activity.RESULT_OK): Intent {
        // startedBy drains every queued request and keeps only the last one that passes, so
        // earlier requests are discarded. It throws if none passes. Permission requests are
        // skipped here.
        val started = startedBy(from) { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        // Delivered under the request's own code, which is how the screen tells the picker's
        // answer from the crop's.
        deliver(from, started.requestCode, code, data)
        return started.intent
    }

    /** Runs the app's own screen that [from] started for a result, then hands its result back to [from]. */
    inline fun <reified A : Activity> child(from: Activity, noinline steps: A.() -> Unit): Intent? =
        child(from, startedBy(from) { it.component?.className == A::class.java.name }, steps)

    /**
     * The started intent is launched as a screen of its own and the steps run on it. Its result
     * then goes back to from under the original request code.
     */
    fun <A : Activity> child(from: Activity, started: ShadowActivity.IntentForResult, steps: A.() -> Unit): Intent? {
        val a = launch<A>(started.intent)
        a.steps()
        // Fails if the screen has not finished within until's limit.
        check(until { a.isFinishing }) { "${a.javaClass.simpleName} did not finish" }
        // Removed from the map so that stop does not close it a second time.
        val scenario = scenarios.remove(a)!!
        val result = scenario.result
        scenario.close()
        deliver(from, started.requestCode, result.resultCode, result.resultData)
        // Returns the result data, or null when the screen set none.
        return result.resultData
    }

    /** Country, region and last the city or college, in the item editor's pager, then save. */
    fun AccountDetailInfoItemEditorActivity.pick(region: String, last: String) {
        // Each level waits for its entries, which appear only after the previous tap.
        waitFor("示例国"); tap("示例国")
        waitFor(region); tap(region)
        waitFor(last); tap(last)
        tap("保存")
    }

    /** Fills the identity certification form (name, college, one material image) and submits it. */
    fun AccountDetailInfoItemEditorActivity.certifyAsUser() {
        waitFor("身份认证")
        type(0, "示例乙")
        tap("学院")
        // The college is chosen in a nested item editor started from this one. Its result comes
        // back here before the image is added.
        child<AccountDetailInfoItemEditorActivity>(this) { pick("东部省", "示例大学") }
        waitFor("示例大学")
        tapImageTile()
        // The material picker is answered with a fresh PNG.
        answer(this, Intent().setData(png()))
        tap("提交")
    }
}
