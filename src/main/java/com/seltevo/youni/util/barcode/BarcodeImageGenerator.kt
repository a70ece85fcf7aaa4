/*
 * Encodes text as a UTF-8 QR code with a one-module margin through ZXing and paints it into an
 * ARGB bitmap, one pixel per matrix cell.
 */
package com.seltevo.youni.util.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/**
 * 把文本画成黑白二维码图片
 */
object BarcodeImageGenerator {
    fun generateBitmap(barcode: String, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(
            barcode, BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        )
        // Filled row by row: in a 10-wide matrix, index 25 is column 5 of row 2.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
