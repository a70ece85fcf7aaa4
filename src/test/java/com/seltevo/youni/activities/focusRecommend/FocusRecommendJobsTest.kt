/*
 * Signs in, opens the recommended-accounts screen and checks the seeded recommendations and the
 * mutual-follow count. It then follows one account and confirms the follow on the server through
 * the followed account's relation status.
 */
package com.seltevo.youni.activities.focusRecommend

import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.signIn
import org.junit.Test

/** Recommended accounts to follow. */
class FocusRecommendJobsTest : DetailJobTest() {
    @Test
    fun followingARecommendedAccount() {
        signIn(server, "13800000001")
        launch(createFocusRecommendActivityIntent(app))
        waitFor("推荐关注", "用户丙", "1个共同关注", "示例咖啡馆")
        tapBefore("用户丙", -1)
        // Account 3 is the account tapped on the screen; its relation status is read back to
        // confirm the follow was stored.
        holds { data { accs.queryAccountDetailInfo(Account(3, AccountType.NormalUser, 0)) }.relationStatus.isFocus }
    }
}
