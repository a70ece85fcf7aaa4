/*
 * Checks the following, followers and collected-label lists: which list a profile count opens,
 * searching, following back and a label left on its own page. Lists are launched straight from
 * their intents with an account, or with null for the signed-in user's own lists. Every follow or
 * collect is checked on the server through `data`. When a label page returns, the list updates
 * only from the result extras it is handed.
 */
package com.seltevo.youni.activities.focusList

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.labelDetail.KEY_LABEL_COLLECTED
import com.seltevo.youni.activities.labelDetail.KEY_LABEL_NAME
import com.seltevo.youni.activities.person.createPersonActivityIntent
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The following and followers lists and the collected labels. */
class FocusListJobsTest : DetailJobTest() {
    /**
     * Account id 1 is the account that each test here signs in as.
     */
    private val userA = Account(1, AccountType.NormalUser, 0)

    @Test
    fun theProfilesCountOpensTheFollowingListWhichSearches() {
        signIn(server, "13800000001")
        launch(createPersonActivityIntent(app, userA))
        tapBefore("粉丝", 1)
        val list = shadowOf(app).nextStartedActivity
        // The profile count opens the list with the Focus type, so that is the list this test goes
        // on to launch.
        assertEquals(FocusListType.Focus, list.getSerializableExtra(KEY_FOCUS_LIST_TYPE))
        launch(list)
        waitFor("我的关注", "用户乙", "示例摄影社")
        "摄影".forEach { compose.onAllNodes(hasSetTextAction())[0].performTextInput("$it") }
        // Typing the search term one character at a time filters the list, so the account not
        // matching it disappears while the matching organisation stays.
        holds { !shows("用户乙") }
        waitFor("示例摄影社")
    }

    @Test
    fun followingBackFromTheFollowersList() {
        signIn(server, "13800000001")
        // A null account opens the signed-in user's own list, titled "我的粉丝". The last test shows
        // that another account gets "TA的" and no search field.
        launch(createFocusListActivityIntent(app, null, FocusListType.Focused))
        waitFor("我的粉丝", "用户丙")
        tapBefore("用户丙", -1)
        holds { data { accs.queryAccountDetailInfo(Account(3, AccountType.NormalUser, 0)) }.relationStatus.isFocus }
    }

    @Test
    fun aCollectedLabelLeftOnItsPageShowsAsLeft() {
        signIn(server, "13800000001")
        val scenario = launch(createFocusListActivityIntent(app, null, FocusListType.Label))
        waitFor("收藏的标签", "已关注")
        tap("美食")
        val labelPage = shadowOf(app).nextStartedActivity
        // The server uncollects the label before the result arrives, matching what the label page
        // would have done.
        data { contents.collectLabel("美食", false) }
        scenario.onActivity {
            // Hands the list the result the label page returns on back: the label's name and a
            // collected flag of false.
            shadowOf(it).receiveResult(labelPage, Activity.RESULT_OK,
                labelPage.putExtra(KEY_LABEL_NAME, "美食").putExtra(KEY_LABEL_COLLECTED, false))
        }
        holds { !shows("已关注") }
        // Checks that the label is gone on the server as well as from the list.
        assertFalse(data { contents.queryCollectedLabels(AccountUtil.selfAccount) }.any { it.labelName == "美食" })
    }

    @Test
    fun anotherPersonsListHasItsOwnTitleAndNoSearch() {
        signIn(server, "13800000001")
        launch(createFocusListActivityIntent(app, Account(2, AccountType.NormalUser, 0), FocusListType.Focused))
        waitFor("TA的粉丝", "用户甲")
        // No node with a set-text action exists, so another person's list has no search field.
        assertTrue(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
    }
}
