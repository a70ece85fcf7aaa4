/*
 * Encodes the value with OtherSchema, draws it at 600 by 600 and writes it as a PNG into the
 * cache. It then stores the file's path in the youni.scanner.image system property, which stays
 * set until it is cleared.
 */
package com.seltevo.youni.activities.selfPasscode

import android.app.Application
import android.graphics.Bitmap
import com.seltevo.youni.util.barcode.BarcodeImageGenerator
import com.seltevo.youni.util.barcode.schema.OtherSchema
import java.io.File

/** Draws the code as the passcode screens do and puts it before the code scanner's camera. */
fun showToScanner(app: Application, passcodeValue: String) {
    val file = File(app.cacheDir, "scanned.png")
    file.outputStream().use {
        BarcodeImageGenerator.generateBitmap(OtherSchema(passcodeValue).generateBarcode(), 600, 600)
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }
    System.setProperty("youni.scanner.image", file.path)
}
