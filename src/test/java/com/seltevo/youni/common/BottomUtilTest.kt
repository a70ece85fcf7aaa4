/*
 * Checks BottomUtil's update functions. Each takes a model and a setter and returns a function of
 * button type and new state that hands a changed copy to the setter, leaving the model untouched.
 * Each call works from the model first given, not from the last copy. Content takes its
 * precomputed count for the new state, while an activity's count moves by one from its original.
 * Follow and block clear each other, and for a person the follower count changes only when an
 * existing follow is gained or lost.
 */
package com.seltevo.youni.common

import com.seltevo.youni.common.base.BottomUtil
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.model
import com.seltevo.youni.core.net.resp.model.activity.NetworkYouniActivityModel
import com.seltevo.youni.core.net.resp.model.activity.convertToYouniActivity
import com.seltevo.youni.core.net.resp.model.content.NetworkContentModel
import com.seltevo.youni.core.net.resp.model.content.convertToContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomUtilTest {

    /**
     * Content that is not liked with 10 likes, collected with 4, and whose author is blacked but
     * not followed.
     */
    private fun content() = convertToContent(model<NetworkContentModel>("is_like" to false, "like_count" to 10,
        "is_collected" to true, "collect_count" to 4, "author_focus" to 0, "author_black" to 1))

    @Test
    fun contentLikeAndCollectTakeTheCountOfTheNewState() {
        val original = content()
        var updated: Content? = null
        val update = BottomUtil.getContentButtonStatusUpdateFunc(original) { updated = it }
        update(BottomMenuButtonType.Like, true)
        assertTrue(updated!!.isLike)
        // Liking an unliked item with 10 likes gives 11, and unliking it again gives back 10.
        assertEquals(11, updated!!.likeCount)
        update(BottomMenuButtonType.Like, false)
        assertEquals(10, updated!!.likeCount)
        update(BottomMenuButtonType.Collect, false)
        assertFalse(updated!!.isCollected)
        // Uncollecting an item collected with count 4 gives 3.
        assertEquals(3, updated!!.collectCount)
        // The original keeps its values, so the setter received copies.
        assertFalse(original.isLike)
        assertEquals(10, original.likeCount)
    }

    @Test
    fun contentFollowAndBlockExcludeEachOther() {
        var updated: Content? = null
        val update = BottomUtil.getContentButtonStatusUpdateFunc(content()) { updated = it }
        // The author started blacked, so following clears the blacked flag.
        update(BottomMenuButtonType.Focus, true)
        assertTrue(updated!!.authorFocus)
        assertFalse(updated!!.authorBlack)
        update(BottomMenuButtonType.Black, true)
        assertTrue(updated!!.authorBlack)
        assertFalse(updated!!.authorFocus)
    }

    @Test
    fun activityCollectMovesTheCountByOne() {
        val activity = convertToYouniActivity(model<NetworkYouniActivityModel>("is_collected" to false, "collect_count" to 5))
        var updated: YouniActivity? = null
        val update = BottomUtil.getYouniActivityButtonStatusUpdateFunc(activity) { updated = it }
        update(BottomMenuButtonType.Collect, true)
        assertTrue(updated!!.isCollected)
        assertEquals(6, updated!!.collectCount)
        update(BottomMenuButtonType.Collect, false)
        // The count comes from the original 5 each time, not from the 6 set before, so
        // uncollecting gives 4.
        assertEquals(4, updated!!.collectCount)
        assertEquals(5, activity.collectCount)
    }

    @Test
    fun personFollowAndBlockUpdateRelationAndCount() {
        // The first of the three callbacks passed below does nothing in these tests; the other two
        // capture the new relation and influence.
        val info = AccountDetailInfo(Account(1, AccountType.NormalUser, 0))
        var relation: AccountRelationStatus? = null
        var influence: AccountInfluenceInfo? = null
        // Builds a fresh update function for each starting relation, always with a follower count
        // of 10.
        fun update(status: AccountRelationStatus) = BottomUtil.getPersonButtonStatusUpdateFunc(
            info, status, AccountInfluenceInfo(focused = 10), {}, { relation = it }, { influence = it })

        // Following from blacked sets follow, clears black and raises the count from 10 to 11.
        update(AccountRelationStatus(isBlacked = true))(BottomMenuButtonType.Focus, true)
        assertTrue(relation!!.isFocus)
        assertFalse(relation!!.isBlacked)
        assertEquals(11, influence!!.focused)

        influence = null
        // Blocking an account that was followed drops the follow and lowers the count from 10 to
        // 9.
        update(AccountRelationStatus(isFocus = true))(BottomMenuButtonType.Black, true)
        assertTrue(relation!!.isBlacked)
        assertFalse(relation!!.isFocus)
        assertEquals(9, influence!!.focused)

        influence = null
        // Blocking from no relation leaves the count alone, so the influence setter is never
        // called.
        update(AccountRelationStatus())(BottomMenuButtonType.Black, true)
        assertTrue(relation!!.isBlacked)
        assertEquals(null, influence)
    }
}
