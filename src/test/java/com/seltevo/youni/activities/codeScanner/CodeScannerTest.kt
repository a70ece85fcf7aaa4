/*
 * Tests CustomCodeScannerActivity by rendering a QR code with ZXing, saving it as a PNG and naming
 * the file in the youni.scanner.image system property. Each test then checks which screen the
 * decoded text opens: an account code opens PersonActivity with that account, and any other text
 * opens PassConsumeInfoActivity. The album button instead ends the scanner with a result asking
 * for the image picker. The property is cleared after every test, so a code set by one test is not
 * seen by the next.
 */
package com.seltevo.youni.activities.codeScanner

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ActivityScenario
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.seltevo.youni.activities.main.AppJob
import com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoActivity
import com.seltevo.youni.activities.person.KEY_PERSON_ACCOUNT
import com.seltevo.youni.activities.person.PersonActivity
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics make setPixel and compress write real pixels, so the saved PNG can be decoded
 * again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodeScannerTest : AppJob() {
    /** Points the camera stand-in at a QR code of this text. */
    private fun seeCode(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        // matrix[x, y] is true for a dark module; all 240 × 240 pixels are set one to one, with no
        // scaling.
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("code", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("youni.scanner.image", file.path)
    }

    @After
    fun seeNothing() {
        System.clearProperty("youni.scanner.image")
    }

    @Test
    fun aScannedAccountCodeOpensItsPerson() {
        signIn(server, "13800000001")
        // The account code names accId 2, which PersonActivity must receive.
        seeCode("youni-acc:2")
        launch<CustomCodeScannerActivity>(createCustomCodeScannerActivityIntent(app))
        val person = started()
        assertEquals(PersonActivity::class.java.name, person.component!!.className)
        assertEquals(2, person.getParcelableExtra<Account>(KEY_PERSON_ACCOUNT)!!.accId)
    }

    @Test
    fun anUnknownCodeOpensTheErrorPage() {
        signIn(server, "13800000001")
        seeCode("hello")
        launch<CustomCodeScannerActivity>(createCustomCodeScannerActivityIntent(app))
        assertEquals(PassConsumeInfoActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun pickingFromTheAlbumHandsTheChoiceBack() {
        signIn(server, "13800000001")
        // Started for a result so that the result code and data can be read once the scanner
        // finishes.
        val scanner = ActivityScenario.launchActivityForResult<CustomCodeScannerActivity>(createCustomCodeScannerActivityIntent(app))
        tap("从相册选择")
        assertEquals(Activity.RESULT_OK, scanner.result.resultCode)
        assertTrue(scanner.result.resultData.getBooleanExtra(KEY_OPEN_IMG_PICKER, false))
    }
}
