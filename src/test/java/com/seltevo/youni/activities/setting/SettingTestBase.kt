/*
 * Adds launching, tapping, waiting, picture-picking and finish-checking helpers to AppJob, whose
 * app, compose, await, settle, launch and onActivity these functions build on. The tap helpers
 * read Robolectric's record of started activities instead of moving to them. Each recorded intent
 * is popped by whichever helper reads it first, so tests must read them in the order the taps made
 * them.
 */
package com.seltevo.youni.activities.setting

import android.app.Activity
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
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.settle
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The settings tests' helpers over the host that every job test has. */
abstract class SettingTestBase : AppJob() {
    /**
     * The reified type builds the explicit intent, which is then handed to AppJob's Intent
     * overload.
     */
    inline fun <reified A : Activity> launch(): ActivityScenario<A> = launch(Intent(app, A::class.java))

    /** Taps the text and gives the class name of the activity it started. */
    fun tapped(text: String): String {
        compose.onNodeWithText(text).performClick()
        // The !! throws if the tap started nothing or the started intent has no component.
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    /**
     * fetchSemanticsNodes does not assert, so an empty list just keeps await polling instead of
     * failing at once.
     */
    fun waitForText(text: String) = await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Taps the image selector's add tile and picks one PNG in the content picker it opens. */
    fun <A : Activity> ActivityScenario<A>.pickPicture() {
        // A substring match on the empty string hits any node with text, so its negation keeps
        // only text-less nodes; text fields and Button-role nodes are excluded too.
        val tile = hasClickAction() and !hasSetTextAction() and !hasText("", substring = true) and
            !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // Invokes the node's click action directly, and the first matching node is taken as the
        // add tile.
        compose.onAllNodes(tile)[0].performSemanticsAction(SemanticsActions.OnClick)
        val file = File(app.cacheDir, "picked.png")
        // Writes an 8 by 8 ARGB bitmap as a PNG, a lossless format that ignores the quality value
        // of 100.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(app).nextStartedActivity
        // Delivers RESULT_OK with the file's URI to the activity as the answer to the picker
        // request it made.
        onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
    }

    /** Waits until the activity has been asked to finish; Robolectric's scenario stays RESUMED. */
    fun <A : Activity> ActivityScenario<A>.finished(): Boolean {
        var finishing = false
        // The flag is read on the activity thread on each pass of settle, and the last value read
        // is what is returned.
        settle { onActivity { finishing = it.isFinishing }; finishing }
        return finishing
    }
}
