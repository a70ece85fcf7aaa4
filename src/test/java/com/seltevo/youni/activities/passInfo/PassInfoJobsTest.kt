/*
 * Checks that an uncertified account, tapping the claim button on the YPASS card page, is sent to
 * the item editor opened for certification. The editor is only recorded as started, and its type
 * extra is compared by its string form.
 */
package com.seltevo.youni.activities.passInfo

import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorActivity
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The YPASS card's benefits and its certification hint. */
class PassInfoJobsTest : DetailJobTest() {
    @Test
    fun anUncertifiedUserIsSentToTheCertification() {
        signIn(server, "13800000002")
        launch(createPassInfoActivityIntent(app, false))
        waitFor("YPASS卡权益")
        tap("认证领取")
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(AccountDetailInfoItemEditorActivity::class.java.name, editor.component!!.className)
        assertEquals("Certification", editor.getSerializableExtra("KEY_DETAIL_INFO_TYPE").toString())
    }
}
