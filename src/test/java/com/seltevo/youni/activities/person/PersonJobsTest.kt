/*
 * Robolectric checks of PersonActivity against DetailJobTest's stubbed server, and of one's own
 * page under the main screen's mine tab. The open helper signs in, with a phone the test may
 * choose, and only then launches the page for the given account. What is listed is therefore seen
 * from that viewer. Results are read from the screen, from toasts, and through data from the
 * server.
 */
package com.seltevo.youni.activities.person

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.main.MainActivity
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.CommonSettingType
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSourceImpl
import com.seltevo.youni.signIn
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** A person's page, and one's own as the main screen's "mine" tab. */
class PersonJobsTest : DetailJobTest() {
    /**
     * Account id 2 as a normal user; several tests view this person from another account.
     */
    private val userB = Account(2, AccountType.NormalUser, 0)

    private fun open(account: Account, phone: String = "13800000001") {
        signIn(server, phone)
        launch(createPersonActivityIntent(app, account))
    }

    @Test
    fun anotherPersonsPageShowsTheirPostsAndCanBeFollowed() {
        open(userB, "13800000003")
        waitFor("用户乙", "周末去探店", "食堂新菜试吃", "宿舍小厨房")
        // Several nodes can carry the follow text, and the first one in tree order is clicked.
        compose.onAllNodesWithText("关注")[0].performClick()
        // The follow is checked on the server's record of the relation, polled until it turns
        // true.
        holds { data { accs.queryAccountDetailInfo(userB) }.relationStatus.isFocus }
        tap("影响力")
        waitFor("被赞和收藏了")
    }

    @Test
    fun anotherPersonsCollectedTab() {
        open(userB)
        waitFor("食堂新菜试吃")
        tap("收藏")
        waitFor("新品拿铁")
    }

    @Test
    fun anOrganisationsActivityTab() {
        open(Account(4, AccountType.Organization, 1))
        waitFor("示例摄影社", "摄影社招新啦")
        tap("活动")
        waitFor("校园摄影展", "线上读书分享会")
    }

    @Test
    fun theMineTabShowsOnesOwnPageAndLikes() {
        signIn(server, "13800000001")
        launch(Intent(app, MainActivity::class.java))
        tap("我的")
        waitFor("用户甲", "喜欢拍照和自习", "编辑资料", "YPASS", "图书馆自习角")
        tap("喜欢")
        waitFor("周末短途旅行")
    }

    @Test
    fun aCollectionKeptPrivateIsNotListed() {
        signIn(server, "13800000002")
        // The collection sharing policy is turned off under this first sign-in. open then signs in
        // with its default phone, so another account views the page.
        data { InfoAndPolicyDataSourceImpl(ApiModule.infoAndPolicyUpdateApi(ApiModule.retrofit(ApiModule.okHttp())))
            .updatePolicy(CommonSettingType.ContentCollectedSharingPolicy, false) }
        open(userB)
        waitFor("食堂新菜试吃")
        tap("收藏")
        holds { shows("这里还什么都没有") && ShadowToast.getTextOfLatestToast() == "该用户未公开收藏" }
        assertFalse(shows("新品拿铁"))
    }

    @Test
    fun aBlockedAccountsPostsAreNotListed() {
        // Account 5 is a business, viewed by the third seeded user. Its posts must be absent and
        // the empty-list text shown.
        open(Account(5, AccountType.Business, 1), "13800000003")
        waitFor("示例咖啡馆", "这里还什么都没有")
        assertFalse(shows("新品拿铁"))
    }
}
