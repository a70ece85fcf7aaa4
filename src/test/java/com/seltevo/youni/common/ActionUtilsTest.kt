/*
 * Checks the like, collect, follow and blacklist helpers in common.base against data sources built
 * as dynamic proxies. Every proxy call is appended to calls and answered with answer, so a test
 * can read back which interface methods were hit with which arguments. Assigning answer switches
 * the outcome. changed counts how often a helper ran its success callback, and toasts are read
 * from ShadowToast after the main looper is idled.
 */
package com.seltevo.youni.common

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.seltevo.youni.common.base.ActivityUtil
import com.seltevo.youni.common.base.BlackUtil
import com.seltevo.youni.common.base.ContentUtil
import com.seltevo.youni.common.base.FocusUtil
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.core.net.resp.ResponseServerError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/**
 * The like/collect/focus/black helpers against data sources that record each call and answer with
 * a fixed result.
 */
@RunWith(RobolectricTestRunner::class)
class ActionUtilsTest {
    /**
     * Application context from Robolectric, which the helpers need for their toasts.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val calls = mutableListOf<String>()
    /**
     * Starts as a success and is reassigned mid-test to failure, so every later proxy call fails.
     */
    private var answer: Result<*> = Result.success("ok")
    /**
     * Goes up by one each time a helper runs its change callback.
     */
    private var changed = 0

    /** Implements the data source interface: each call is recorded by name and arguments. */
    private inline fun <reified T> fake(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        // the last argument of a suspend function is its continuation
        calls += "${method.name}${args.dropLast(1)}"
        answer
    } as T

    /**
     * A server error with code 500 that is used as the failing answer.
     */
    private val failure = Result.failure<String>(ResponseServerError(500, "busy"))

    @Test
    fun contentLikeAndCollectChangeTheButtonOnlyOnSuccess() = runBlocking {
        val source = fake<ContentDataSource>()
        // On success, each helper runs its callback once, which brings changed to 2 after these
        // two calls.
        ContentUtil.likeContent(source, context, 7, true) { changed++ }
        ContentUtil.collectContent(source, context, 7, false) { changed++ }
        assertEquals(listOf("likeContent[7, true]", "collectContent[7, false]"), calls)
        assertEquals(2, changed)
        answer = failure
        // On failure, neither this call nor the label call runs its callback, so changed stays at
        // 2.
        ContentUtil.likeContent(source, context, 7, false, showFailToast = true) { changed++ }
        ContentUtil.collectLabel(source, context, "校园", true) { changed++ }
        assertEquals(2, changed)
        // Toasts are posted to the main looper, so it is idled first. The latest toast being the
        // like-cancel text shows the label call added none after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("取消点赞失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun focusSendsTheTypeCodeAndForceFlag() = runBlocking {
        val source = fake<FocusDataSource>()
        FocusUtil.focusAcc(source, 3, AccountType.Business, 9, true, context, isForce = true) { changed++ }
        // Business is sent as code 2. The recorded empty element is an empty string argument that
        // the helper passes, followed by the follow flag and then the force flag.
        assertEquals(listOf("focusAcc[3, 2, 9, , true, true]"), calls)
        assertEquals(1, changed)
        answer = failure
        FocusUtil.focusAcc(source, 3, AccountType.Business, 9, false, context) { changed++ }
        assertEquals(1, changed)
    }

    @Test
    fun blackSendsTheTypeCodeAndChangesOnlyOnSuccess() = runBlocking {
        val source = fake<BlackDataSource>()
        // Organization is sent as code 1.
        BlackUtil.blackAcc(source, 4, AccountType.Organization, 6, true, context) { changed++ }
        assertEquals(listOf("blackAcc[4, 1, 6, true]"), calls)
        assertEquals(1, changed)
        answer = failure
        // The failure toast text depends on the flag: false here means removing from the
        // blacklist.
        BlackUtil.blackAcc(source, 4, AccountType.Organization, 6, false, context, showFailToast = true) { changed++ }
        assertEquals(1, changed)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("移出黑名单失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun activityCollectAndCommentLikeChangeOnlyOnSuccess() = runBlocking {
        val source = fake<ActivityDataSource>()
        ActivityUtil.collectActivity(source, context, 5, true) { changed++ }
        ActivityUtil.likeActivityComment(source, context, 8, true) { changed++ }
        assertEquals(listOf("collectActivity[5, true]", "likeActivityComment[8, true]"), calls)
        assertEquals(2, changed)
        answer = failure
        ActivityUtil.collectActivity(source, context, 5, false) { changed++ }
        assertEquals(2, changed)
        // Without showFailToast, a failure shows no toast, and none was shown earlier in this
        // test.
        assertNull(ShadowToast.getLatestToast())
    }
}
