/*
 * Feeds field maps shaped like server JSON through the network model converters and checks the
 * domain objects that come out. Integer codes become enums with an Unknown fallback, and integer
 * flags become booleans. Counts for both toggle states are derived, and nested comments are
 * converted. A timestamp with fractional seconds is rejected. This is plain JUnit with no
 * Robolectric runner, and models are built from key-value pairs by model and modelJson.
 */
package com.seltevo.youni.core.net

import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeSubjectType
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeType
import com.seltevo.youni.core.net.resp.model.acc.NetworkOrgInfoModel
import com.seltevo.youni.core.net.resp.model.acc.convertToOrgInfo
import com.seltevo.youni.core.net.resp.model.activity.NetworkYouniActivityModel
import com.seltevo.youni.core.net.resp.model.activity.convertToYouniActivity
import com.seltevo.youni.core.net.resp.model.content.NetworkContentCommentModel
import com.seltevo.youni.core.net.resp.model.content.NetworkContentModel
import com.seltevo.youni.core.net.resp.model.content.NetworkSecondLevelContentCommentModel
import com.seltevo.youni.core.net.resp.model.content.convertToContent
import com.seltevo.youni.core.net.resp.model.content.convertToContentComment
import com.seltevo.youni.core.net.resp.model.notice.NetworkLikeAndCollectNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.NetworkUnreadNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.convertToLikeAndCollectNoticeModel
import com.seltevo.youni.core.net.resp.model.notice.convertToUnreadNotice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.ParseException

class ConvertersTest {

    @Test
    fun accountFlagsTypesAndDefaultBackground() {
        // Type 1 reads as Organization, a blank background is replaced by the default image, and a
        // focus flag of 2 reads as followed while 0 reads as not blacked.
        val org = model<NetworkOrgInfoModel>("acc_id" to 7, "acc_type" to 1, "related_id" to 3,
            "name" to "社团", "back_url" to "  ", "is_focus" to 2, "is_blacked" to 0).convertToOrgInfo()
        assertEquals(AccountType.Organization, org.account.accType)
        assertEquals("社团", org.orgName)
        assertEquals("https://static-resource.example/person_default_background.png", org.backUrl)
        assertTrue(org.accountRelationStatus.isFocus)
        assertFalse(org.accountRelationStatus.isBlacked)
        // Type 9 matches no account type and falls back to Unknown, with every other field left
        // out.
        val unknown = model<NetworkOrgInfoModel>("acc_type" to 9).convertToOrgInfo()
        assertEquals(AccountType.Unknown, unknown.account.accType)
    }

    @Test
    fun contentCountsForBothLikeStates() {
        // Liked with 10 gives 10 liked and 9 if the like is cancelled. Not collected with 4 gives
        // 5 collected and 4 if it is cancelled. The current state keeps the count, and the other
        // state moves it by one.
        val liked = convertToContent(model<NetworkContentModel>("is_like" to true, "like_count" to 10,
            "is_collected" to false, "collect_count" to 4, "likers" to listOf(mapOf("acc_id" to 5, "acc_type" to 2, "related_id" to 8))))
        assertEquals(10, liked.likedCount)
        assertEquals(9, liked.cancelLikedCount)
        assertEquals(5, liked.collectedCount)
        assertEquals(4, liked.cancelCollectedCount)
        assertEquals(AccountType.Business, liked.likers.single().accType)
        // A liker's type 2 reads as Business, and its related id is kept.
        assertEquals(8, liked.likers.single().relatedId)
    }

    @Test(expected = ParseException::class)
    fun contentWithFractionalSecondsFails() {
        // The .123 fraction in created_at makes date parsing throw ParseException, which the test
        // expects.
        convertToContent(model<NetworkContentModel>("created_at" to "2023-01-10T22:18:39.123+08:00"))
    }

    @Test
    fun commentKeepsIpAndItsDescriptionApartAndNestsReplies() {
        // The reply goes in as JSON inside the list, and the converter turns it into a comment.
        val reply = modelJson<NetworkSecondLevelContentCommentModel>("comment" to "回复")
        val comment = convertToContentComment(model<NetworkContentCommentModel>("publish_ip" to "10.0.0.1",
            "publish_ip_description" to "上海", "second_level_comment" to listOf(reply)))
        // The raw IP and its location text are kept in separate fields.
        assertEquals("10.0.0.1", comment.publishIp)
        assertEquals("上海", comment.publishIpDescription)
        assertEquals("回复", comment.secondLevelComments.single().comment)
        assertTrue(comment.secondLevelComments.single().secondLevelComments.isEmpty())
    }

    @Test
    fun activityStatusAndOwnerFlags() {
        // Process status 1 is InProcess, which allows attending, and an owner focus of 1 reads as
        // true.
        val activity = convertToYouniActivity(model<NetworkYouniActivityModel>("process_status" to 1, "owner_focus" to 1))
        assertEquals(YouniActivityProcessStatus.InProcess, activity.processStatus)
        assertTrue(activity.isAttendAvailable)
        assertTrue(activity.ownerFocus)
        // Status 6 is Unknown and does not allow attending.
        val odd = convertToYouniActivity(model<NetworkYouniActivityModel>("process_status" to 6))
        assertEquals(YouniActivityProcessStatus.Unknown, odd.processStatus)
        assertFalse(odd.isAttendAvailable)
    }

    @Test
    fun noticeTypesReadStateAndUnreadSum() {
        val notice = convertToLikeAndCollectNoticeModel(model<NetworkLikeAndCollectNoticeModel>(
            "notice_type" to 2, "subject_type" to 1, "is_read" to 1, "name" to "用户甲", "tr_acc_type" to 0))
        assertEquals(LikeAndCollectNoticeType.Collect, notice.noticeType)
        assertEquals(LikeAndCollectNoticeSubjectType.Content, notice.subjectType)
        assertTrue(notice.isRead)
        assertEquals("用户甲", notice.triggerAccountInfo.name)
        assertEquals(AccountType.NormalUser, notice.triggerAccountInfo.account.accType)
        // Notice type 0 is Unknown, and a missing is_read reads as false.
        val unknown = convertToLikeAndCollectNoticeModel(model<NetworkLikeAndCollectNoticeModel>("notice_type" to 0))
        assertEquals(LikeAndCollectNoticeType.Unknown, unknown.noticeType)
        assertFalse(unknown.isRead)
        val unread = convertToUnreadNotice(NetworkUnreadNoticeModel(3, 1, 0, 5))
        // The total is 3 + 1 + 0 + 5 = 9, and the comment like-and-collect count comes out as 0.
        assertEquals(9, unread.allNoticeCount)
        assertEquals(0, unread.commentLikeAndCollectNoticeCount)
    }
}
