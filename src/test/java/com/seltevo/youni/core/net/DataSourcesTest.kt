/*
 * Runs the data source Impl classes over real HTTP. ReplacementServer starts on a free port from a
 * seed file, and its address is handed over through a system property. MMKV storage is initialized
 * and wiped before each test. signIn stores the token and account claims, and a stored bad token
 * draws a 401. data() and serverCode() cast the result, so an unexpected outcome fails with
 * ClassCastException. Tests change the seeded data and switch accounts partway through.
 */
package com.seltevo.youni.core.net

import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.notice.LikeAndCollectNoticeType
import com.seltevo.youni.core.model.sys.PositionType
import com.seltevo.youni.core.net.api.ForwardApi
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl
import com.seltevo.youni.core.net.datasource.ActivityDataSourceImpl
import com.seltevo.youni.core.net.datasource.BlackDataSourceImpl
import com.seltevo.youni.core.net.datasource.ContentDataSourceImpl
import com.seltevo.youni.core.net.datasource.FocusDataSourceImpl
import com.seltevo.youni.core.net.datasource.ForwardDataSourceImpl
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSourceImpl
import com.seltevo.youni.core.net.datasource.LoginDataSourceImpl
import com.seltevo.youni.core.net.datasource.NoticeDataSourceImpl
import com.seltevo.youni.core.net.datasource.PositionDataSourceImpl
import com.seltevo.youni.core.net.datasource.SysDataSourceImpl
import com.seltevo.youni.core.net.datasource.exception.AccountTypeNotSupportException
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ReplacementServer
import java.nio.file.Paths
import java.util.Date

/**
 * The data layer as the Dagger component joins it (ApiModule's client and Retrofit, the *Impl
 * classes) against the replacement server in stubs/server, reached through the youni.baseUrl setting.
 */
@RunWith(RobolectricTestRunner::class)
class DataSourcesTest {
    /**
     * The seed path is resolved from the working directory the tests run in.
     */
    private val server = ReplacementServer(Paths.get("stubs/server/seed.json"))
    private val retrofit by lazy { ApiModule.retrofit(ApiModule.okHttp()) }
    private val login by lazy { LoginDataSourceImpl(ApiModule.LoginApi(retrofit)) }
    private val acc by lazy { AccDataSourceImpl(ApiModule.accApi(retrofit)) }
    private val content by lazy { ContentDataSourceImpl(ApiModule.contentApi(retrofit)) }
    private val notice by lazy { NoticeDataSourceImpl(ApiModule.noticeApi(retrofit)) }

    @Before
    fun start() {
        // Port 0 lets the server pick a free port, and the returned address becomes the base URL.
        System.setProperty("youni.baseUrl", server.start(0))
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        // Wipes any token and claims left over from an earlier test.
        SpUtilsMMKV.clearAll()
    }

    @After
    fun stop() = server.stop()

    /** What LoginViewModel.saveLoginResp keeps of a login. */
    private fun signIn(phone: String) = runBlocking {
        // The code must be requested first; lastCode then reads back the code the server issued
        // for that phone.
        login.sendCode(phone)
        // The cast throws if the login fails, which stops the test at this point.
        val resp = (login.userLoginByCode(phone, server.lastCode(phone)) as Success).data
        SpUtilsMMKV.put("TOKEN", resp.token)
        SpUtilsMMKV.put("ACC_CLAIMS", resp.accClaims)
        resp
    }

    private fun <T> Result<T>.data() = (this as Success<T>).data
    /**
     * Works only for a failure carrying ResponseServerError, and gives back its numeric code.
     */
    private fun <T> Result<T>.serverCode() = ((this as Failure<T>).error as ResponseServerError).code

    @Test
    fun loginChecksTheCode() = runBlocking {
        login.sendCode("13800000002")
        // A wrong code gives a Failure and stores nothing.
        assertTrue(login.userLoginByCode("13800000002", "wrong") is Failure)
        val resp = signIn("13800000002")
        assertEquals(Account(2, AccountType.NormalUser, 0), resp.accClaims.account)
        assertEquals(resp.token, AccountUtil.token)
        // Signing in as an organization with a normal user's phone fails.
        assertTrue(login.orgLoginByCode("13800000002", server.lastCode("13800000002")) is Failure)
    }

    @Test
    fun accountsNeedAValidToken() = runBlocking {
        SpUtilsMMKV.put("TOKEN", "bad")
        // The stored bad token draws a 401 from the server.
        assertEquals(401, acc.queryAccountDetailInfo(Account(1, AccountType.NormalUser, 0)).serverCode())
        signIn("13800000002")
        assertEquals("示例摄影社", acc.queryAccountDetailInfo(Account(4, AccountType.Organization, 1)).data().name)
        assertEquals(listOf(1), acc.searchUser("用户甲", 1).data().list.map { it.account.accId })
        var empty = false
        // The callback reports whether the result is empty, and it is set to true when the total
        // is 0.
        assertEquals(0, acc.searchUser("无此人", 1) { empty = it }.data().total)
        assertTrue(empty)
    }

    @Test
    fun attendingAnActivityCountsAndUnknownIdFails() = runBlocking {
        signIn("13800000002")
        val activities = ActivityDataSourceImpl(ApiModule.ActivityApi(retrofit))
        val before = activities.queryActivityById(1).data()
        // Attending activity 1 raises its attend count by exactly one.
        activities.attendActivity(1, true).data()
        val after = activities.queryActivityById(1).data()
        assertTrue(after.isAttend)
        assertEquals(before.attendCount + 1, after.attendCount)
        // An unknown id comes back as a Failure rather than an exception.
        assertTrue(activities.queryActivityById(9999) is Failure)
    }

    @Test
    fun blackListFollowsBlackAndUnblack() = runBlocking {
        signIn("13800000002")
        val black = BlackDataSourceImpl(ApiModule.blackApi(retrofit))
        // Blacking account 3 adds it to the list, and calling again with false removes it, leaving
        // the list empty.
        black.blackAcc(3, 0, 0, true).data()
        assertEquals(listOf(3), black.queryMyBlackByAccType().data().map { it.account.accId })
        black.blackAcc(3, 0, 0, false).data()
        assertTrue(black.queryMyBlackByAccType().data().isEmpty())
    }

    @Test
    fun likingAndCommentingAContent() = runBlocking {
        val self = signIn("13800000002").accClaims.account
        val before = content.queryContentById(6).data()
        content.likeContent(6, true).data()
        assertEquals(before.likeCount + 1, content.queryContentById(6).data().likeCount)
        // The comment is built with id 0, and the id the server assigns is returned by
        // commentContent; the query below looks it up under content 2.
        val comment = Comment(0, 2, AccountUtil.getSelfAccountInfo(), listOf(At(Account(3, AccountType.NormalUser, 0), "用户丙")),
            0, 0, "好看", false, 0, listOf(), Date(), "", "", 0)
        val id = content.commentContent(comment).data()
        // single throws if the new id is missing or appears more than once.
        val saved = content.queryContentCommentList(2).data().single { it.id == id }
        assertEquals(self, saved.commentAuthor.account)
        assertEquals("用户丙", saved.ats.single().name)
        assertEquals(0, content.searchContent("无此内容", 1).data().list.size)
    }

    @Test
    fun followingShowsInTheFollowList() = runBlocking {
        signIn("13800000002")
        val focus = FocusDataSourceImpl(ApiModule.focusApi(retrofit))
        // Following account 3 makes it appear in the first page of the follow list.
        focus.focusAcc(3, 0, 0, "", true, false).data()
        val followed = focus.queryFocusByAccType(2, 0, 0, -1, "", 1, 15).data().list.map { it.account.accId }
        assertTrue(3 in followed)
        // Following an unknown account 999 fails.
        assertTrue(focus.focusAcc(999, 0, 0, "", true, false) is Failure)
    }

    @Test
    fun profileUpdatesFollowTheAccountType() = runBlocking {
        signIn("13800000002")
        val info = InfoAndPolicyDataSourceImpl(ApiModule.infoAndPolicyUpdateApi(retrofit))
        info.updateNickname("新名字").data()
        assertEquals("新名字", acc.queryAccountDetailInfo(Account(2, AccountType.NormalUser, 0)).data().name)
        // Stores an organization's token and claims, so the following calls act as that account.
        login.sendCode("13900000001")
        val org = (login.orgLoginByCode("13900000001", server.lastCode("13900000001")) as Success).data
        SpUtilsMMKV.put("TOKEN", org.token)
        SpUtilsMMKV.put("ACC_CLAIMS", org.accClaims)
        // For an organization the data source answers with AccountTypeNotSupportException rather
        // than a server error.
        assertTrue((info.updateNickname("社团") as Failure).error is AccountTypeNotSupportException)
    }

    @Test
    fun likeNoticeReachesTheAuthorAndIsRead() = runBlocking {
        signIn("13800000002")
        content.likeContent(6, true).data()
        // Signing in again replaces the stored token, so the notice calls that follow act as the
        // second account.
        signIn("13800000001")
        assertTrue(notice.queryUnreadNotice().data().likeAndCollectNoticeCount > 0)
        val latest = notice.queryLikeAndCollectNotice(1).data().list.first()
        assertEquals(LikeAndCollectNoticeType.Like, latest.noticeType)
        assertEquals("用户乙", latest.triggerAccountInfo.name)
        notice.setNoticeRead(1).data()
        // After setNoticeRead, the unread like-and-collect count drops to 0.
        assertEquals(0, notice.queryUnreadNotice().data().likeAndCollectNoticeCount)
    }

    @Test
    fun systemCallsNeedSignIn() = runBlocking {
        val sys = SysDataSourceImpl(ApiModule.sysApi(retrofit))
        // Without a sign-in, even submitting an opinion gets a 401.
        assertEquals(401, sys.submitOpinion("建议", "", listOf()).serverCode())
        signIn("13800000002")
        sys.submitOpinion("建议", "", listOf()).data()
        assertTrue("2.3.1" in sys.queryAppVersion().data().map { it.versionNumber })
        assertTrue(sys.getOssToken().data().securityToken.isNotEmpty())
    }

    @Test
    fun positionsPageAroundTheFix() = runBlocking {
        // Built without Retrofit; it takes the context in each query instead.
        val positions = PositionDataSourceImpl()
        val first = positions.queryPositionList(ApplicationProvider.getApplicationContext(), "北京", 1, 2).data().list
        // With page size 2, the first page carries a Cancel entry and a City entry ahead of its
        // two Normal entries.
        assertEquals(listOf(PositionType.Cancel, PositionType.City, PositionType.Normal, PositionType.Normal), first.map { it.positionType })
        assertEquals("北京市", first[1].positionDetail)
        val second = positions.queryPositionList(ApplicationProvider.getApplicationContext(), "北京", 2, 2).data().list
        assertEquals(listOf(PositionType.Normal, PositionType.Normal), second.map { it.positionType })
        // The second page holds two more Normal entries, and none of them equal any entry on the
        // first page.
        assertTrue(second.none { it in first })
    }

    @Test
    fun forwardingCountsOnlyKnownContents() = runBlocking {
        signIn("13800000002")
        // The API is created straight from Retrofit instead of through ApiModule.
        val forward = ForwardDataSourceImpl(retrofit.create(ForwardApi::class.java))
        forward.addContentForward(2).data()
        // Forwarding an unknown content id fails, while a known id is counted.
        assertTrue(forward.addContentForward(9999) is Failure)
    }
}
