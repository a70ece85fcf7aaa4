/*
 * Test harness that launches the app under Robolectric against a local ReplacementServer and reads
 * what Compose puts on screen. The server's address reaches the app through the youni.baseUrl
 * system property. AppStart.start runs the whole launch once. The top-level helpers serve other
 * tests in this order: startHost first, then signIn when a session is needed, then settle before
 * screenTexts.
 */
package com.seltevo.youni

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.SavedStateHandle
import com.seltevo.youni.activities.login.LoginViewModel
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.net.ApiModule
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSourceImpl
import com.seltevo.youni.core.net.datasource.LoginDataSource
import com.seltevo.youni.core.net.datasource.LoginDataSourceImpl
import com.seltevo.youni.core.net.datasource.SysDataSourceImpl
import com.seltevo.youni.widget.OssManager
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ReplacementServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The app's start as its host does it, in Robolectric (`mvn -B -q test -Dtest=AppStart`): the
 * replacement server runs and the youni.baseUrl setting points at it, the application is created
 * and the androidx.startup initializers run, then the manifest's launcher activity is started; what
 * its first screen shows is printed and drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = ReplacementServer(Paths.get("stubs/server/seed.json"))
        // The address that start returns becomes the setting before the application is fetched, so
        // launch code reading it talks to this server.
        System.setProperty("youni.baseUrl", server.start(0))
        val app = ApplicationProvider.getApplicationContext<CraneApplication>()
        installProviders()
        // The launcher activity comes from the manifest's launch intent, so the test follows
        // whichever activity the manifest marks.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, post-create, resume and visible.
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // Half a second of main-looper time lets posted work and the first composition finish
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = activity.window.decorView
        println("${type.simpleName} shows: " + screenTexts(root).joinToString(" | ").ifEmpty { "(no text)" })
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes draw produce real pixels in the bitmap sized to the decor
        // view's layout.
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
    }
}

/** What the host does before any activity: create the content providers the manifest declares. */
fun installProviders() {
    val app = ApplicationProvider.getApplicationContext<Context>()
    // GET_PROVIDERS fills the providers array, which is null when the manifest declares none;
    // orEmpty covers that.
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

/**
 * What the host does before each test's app: the youni.baseUrl setting points at the freshly started server,
 * the providers are installed, and MMKV starts empty. OssManager keeps the client of the first server it
 * met, so that one is dropped too: each test has a server of its own.
 */
fun startHost(server: ReplacementServer) {
    System.setProperty("youni.baseUrl", server.start(0))
    installProviders()
    // Emptied so that a session saved by an earlier test does not carry over.
    SpUtilsMMKV.clearAll()
    // The companion's private field is stored as a static field of OssManager. That is why
    // getDeclaredField finds it on the class and why set takes a null receiver.
    OssManager::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
}

/**
 * Signs in as the login screen does: a code from the server, the login, then LoginViewModel keeps
 * the session (token, claims, account detail) in MMKV.
 */
fun signIn(
    server: ReplacementServer,
    phone: String,
    login: suspend LoginDataSource.(code: String) -> Result<LoginResp> = { userLoginByCode(phone, it) }
): LoginResp = runBlocking {
    val retrofit = ApiModule.retrofit(ApiModule.okHttp())
    val source = LoginDataSourceImpl(ApiModule.LoginApi(retrofit))
    source.sendCode(phone)
    // The code is read back from the server's record for this phone. Anything but Success makes
    // the cast throw, which fails the test.
    val resp = (source.login(server.lastCode(phone)) as Success).data
    // saveLoginResp stores the session in MMKV just as the login screen would.
    LoginViewModel(AccDataSourceImpl(ApiModule.accApi(retrofit)), source, SysDataSourceImpl(ApiModule.sysApi(retrofit)),
        SavedStateHandle()).saveLoginResp(resp)
    resp
}

/**
 * Lets the main looper and the server's threads run until the condition holds, for up to 10 s. State that
 * a background thread wrote is announced to Compose at each step, as Compose's own waits do (without it,
 * a list loaded off the main thread was now and then never drawn).
 */
fun settle(condition: () -> Boolean) {
    val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
    while (System.nanoTime() < end) {
        // Checked before any wait, so a condition that is already true returns at once; when the
        // time runs out, settle just returns.
        if (condition()) return
        // The real sleep gives the server's threads time to work. idleFor then advances the main
        // looper's clock and runs what is due.
        Thread.sleep(20)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
    }
}

/** The texts of every Compose root under the view, in screen order. */
fun screenTexts(view: View): List<String> = when (view) {
    is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Joins a node's text, content descriptions and editable text, then its children's, depth first,
 * so a parent's words come before its children's.
 */
private fun texts(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
        node.children.flatMap { texts(it) }
