/*
 * Checks a label's page: the latest tab against the hottest tab, and collecting the label. Order
 * on screen is measured by `top`, the smallest top edge of the text among nodes in the visible
 * page. It filters by left edge because the pager keeps off-screen pages laid out beside it.
 * Collecting is checked first on the server and then in the result handed back on back.
 */
package com.seltevo.youni.activities.labelDetail

import android.app.Activity
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.signIn
import org.junit.Assert.assertTrue
import org.junit.Test

/** A label's page: its latest and hottest posts, and collecting the label. */
class LabelDetailJobsTest : DetailJobTest() {
    /** Where the text first shows on the page in sight. */
    private fun top(text: String) = nodes(text).filter { it.boundsInRoot.left in 0f..359f }.minOf { it.boundsInRoot.top }

    @Test
    fun theHottestTabPutsTheMostLikedPostFirst() {
        // 操场日落, the oldest 校园 post, becomes the most liked and collected one.
        listOf("13800000002", "13800000003", "13800000001").forEach {
            signIn(server, it)
            data { contents.likeContent(6, true) }
            // The type argument names what collectContent answers with, so `data` can unwrap it.
            data<String> { contents.collectContent(6, true) }
        }
        launch(createLabelDetailActivityIntent(app, "校园"))
        waitFor("3 人参与", "食堂新菜试吃", "操场日落")
        // A larger top means lower on screen, so under the latest tab the older post sits below
        // the newer one.
        assertTrue(top("操场日落") > top("食堂新菜试吃"))
        tap("最热")
        waitFor("操场日落")
        // Under the hottest tab the most liked post rises to or above the newer one.
        assertTrue(top("操场日落") <= top("食堂新菜试吃"))
    }

    @Test
    fun collectingTheLabelIsHandedBackOnBack() {
        signIn(server, "13800000001")
        val scenario = launch(createLabelDetailActivityIntent(app, "校园"))
        tap("关注")
        holds { data { contents.queryCollectedLabels(com.seltevo.youni.core.local.AccountUtil.selfAccount) }.any { it.labelName == "校园" } }
        // The server records the collect before the screen has its answer; back hands on what the screen holds.
        waitFor("已关注")
        // Presses back on the activity itself, which finishes it with the collected state as its
        // result.
        scenario.onActivity { @Suppress("DEPRECATION") it.onBackPressed() }
        holds { runCatching { scenario.result.resultCode == Activity.RESULT_OK }.getOrDefault(false) }
        assertTrue(scenario.result.resultData.getBooleanExtra(KEY_LABEL_COLLECTED, false))
    }
}
