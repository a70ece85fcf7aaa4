/*
 * Base of the job tests, wrapping each one in the Compose rule, a ReplacementServer seeded from
 * the stub file and the host started against it. `launch` records every scenario it opens so
 * `stop` can close them all, and holds the server's answers so the first frame is drawn before
 * data arrives. The query helpers treat a node as visible only when it has both height and width,
 * because hidden tabs keep their nodes. `tap`, `waitFor` and `await` each wait for Compose to go
 * idle, so a test can chain steps without its own waits.
 */
package com.seltevo.youni.activities.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.settle
import com.seltevo.youni.startHost
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ReplacementServer
import java.nio.file.Paths

/** What every job test does around it: the replacement server, the host's providers, an empty MMKV. */
abstract class AppJob {
    // Collectors and effects run on the main looper, as on a device: the rule's own dispatcher resumes a collector
    // on the thread that set its flow, and a list set off the main thread during a first composition was now and
    // then never drawn.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * A var so a test can replace the server with one seeded differently.
     */
    var server = ReplacementServer(Paths.get("stubs/server/seed.json"))
    val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // Runs before every test so each one starts against this test's server.
        startHost(server)
    }

    private val opened = mutableListOf<ActivityScenario<*>>()

    @After
    fun stop() {
        // Activities are closed before the server stops, so none of them is still open when it
        // goes away.
        opened.forEach { it.close() }
        server.stop()
    }

    /**
     * Starts an activity that is closed after the test, so nothing of it runs on into the next. Its first frame is
     * drawn before the server answers, as on a device.
     */
    fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        server.holding { ActivityScenario.launch<A>(intent).also { opened += it; compose.waitForIdle() } }

    /** Whether a node with this text is on screen with some height (hidden tabs have none). */
    fun shown(text: String, part: Boolean = false) =
        compose.onAllNodesWithText(text, part).fetchSemanticsNodes().any { it.boundsInRoot.height > 0f && it.boundsInRoot.width > 0f }

    /** Like settle, but lets Compose draw a frame after each step, so short-lived states are drawn too. */
    fun await(condition: () -> Boolean) = settle { compose.waitForIdle(); condition() }

    /**
     * Fails with the missing text in the message when it never became visible.
     */
    fun waitFor(text: String, part: Boolean = false) {
        await { shown(text, part) }
        assertTrue("'$text' is not shown", shown(text, part))
    }

    fun tap(text: String, part: Boolean = false) {
        waitFor(text, part)
        // Several nodes can share the text, for example a hidden tab's, so the first one with a
        // size is the one clicked.
        compose.onAllNodesWithText(text, part).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.height > 0f && it.boundsInRoot.width > 0f }
            .let { compose.onAllNodesWithText(text, part)[it].performClick() }
        // Lets the click's recomposition finish before the test goes on.
        compose.waitForIdle()
    }

    /** The next activity the app starts, waiting for it; permission requests are passed over. */
    fun started(): Intent {
        // Loops because a permission request may be queued ahead of the activity the test is
        // waiting for.
        while (true) {
            settle { shadowOf(app).peekNextStartedActivity() != null }
            // Pops the queued intent; a null after settle means nothing was started.
            val next = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity started")
            if (next.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return next
        }
    }

    /**
     * Text of the most recent toast, or null if none was shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
