/*
 * Covers the full-screen image viewer and the cropper. The viewer is reached either from a post's
 * picture or directly with a picked local picture. Each case ends when the viewer finishes with an
 * ImgViewResult naming the operation and the picture it acted on. `viewerResult` waits for that
 * finish before reading the result. `picture` writes a small PNG to the cache so the cropper and
 * viewer have a real file URI.
 */
package com.seltevo.youni.activities.img

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import com.canhub.cropper.BitmapUtils
import com.seltevo.youni.activities.activityDetail.DetailJobTest
import com.seltevo.youni.activities.contentDetail.createContentDetailActivityIntent
import com.seltevo.youni.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The full-screen image viewer and the cropper. */
class ImgJobsTest : DetailJobTest() {
    /**
     * Polls until the activity has finished with RESULT_OK, because the result is only readable
     * then, and returns the parcelable viewer result.
     */
    private fun viewerResult(scenario: androidx.test.core.app.ActivityScenario<Activity>): ImgViewResult {
        holds { runCatching { scenario.result.resultCode == Activity.RESULT_OK }.getOrDefault(false) }
        return scenario.result.resultData.getParcelableExtra(KEY_IMG_VIEW_RESULT)!!
    }

    /** A picked picture in the app's cache. */
    private fun picture(): Uri = File(app.cacheDir, "picked.png").also { file ->
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.let { Uri.fromFile(it) }

    @Test
    fun aPostsPictureOpensInTheViewerAndATapClosesIt() {
        signIn(server, "13800000001")
        launch(createContentDetailActivityIntent(app, 1, 0))
        waitFor("食堂新菜试吃")
        // Tapping the post's picture only queues the viewer's intent, which is checked and then
        // launched by hand.
        tapClickable(0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ImgViewActivity::class.java.name, intent.component!!.className)
        val viewer = launch(intent)
        // Clicks the centre of the last root, which belongs to the viewer just launched; a single
        // tap closes it with no operation.
        compose.onAllNodes(isRoot()).onLast().performTouchInput { click(center) }
        val result = viewerResult(viewer)
        assertEquals(ImgViewOperate.None, result.operate)
        // The result carries the URL of the picture that was shown.
        assertTrue(result.url!!.endsWith("/oss/seed/c1.png"))
    }

    @Test
    fun savingAPictureToTheGallery() {
        signIn(server, "13800000001")
        launch(createContentDetailActivityIntent(app, 1, 0))
        waitFor("食堂新菜试吃")
        tapClickable(0)
        launch(shadowOf(app).nextStartedActivity)
        tapClickable(-1)
        tap("保存图片")
        // Saving inserts into the external images collection, which the shadow content resolver
        // records.
        holds { shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
    }

    @Test
    fun deletingAPickedPictureIsHandedBack() {
        val picked = picture()
        // Opens the viewer as the image selector would, with no URLs and one picked URI at index
        // 0, so only that picture can be deleted.
        val viewer = launch(Intent(app, ImgViewActivity::class.java)
            .putExtra(KEY_IMG_CURRENT_INDEX, 0)
            .putExtra(KEY_IMG_DATA_URL, arrayOf<String>())
            .putExtra(KEY_IMG_DATA_URI, arrayOf(picked))
            .putExtra(KEY_IMG_VIEW_SOURCE, ImgViewSource.ImgSelector)
            .putExtra(KEY_IMG_EDIT_TYPE, ImgViewEditType.None))
        tapClickable(-1)
        tap("确认删除")
        val result = viewerResult(viewer)
        assertEquals(ImgViewOperate.Delete, result.operate)
        // The result names the same URI that was passed in, so the caller knows which picked
        // picture to drop.
        assertEquals(picked, result.uri)
    }

    @Test
    fun croppingHandsBackTheCroppedPicture() {
        // No GPU here to ask for the largest texture (EGL can't load): the cropper is told the usual 2048.
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        // Starts the cropper on the freshly written PNG; tapping save has to finish it with a
        // cropped URI.
        val scenario = launch(createCropImgActivityIntent(app, picture(), true, 1, 1))
        tap("保存")
        holds { runCatching { scenario.result.resultCode == Activity.RESULT_OK }.getOrDefault(false) }
        assertNotNull(scenario.result.resultData.getParcelableExtra<Uri>(KEY_CROPPED_IMG_URI))
    }
}

