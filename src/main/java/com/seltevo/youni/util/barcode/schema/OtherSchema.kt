/*
 * Holds a text and gives it back unchanged as barcode content.
 */
package com.seltevo.youni.util.barcode.schema

/**
 * 纯文本二维码内容：文本原样写入码中
 */
class OtherSchema(private val text: String) {
    fun generateBarcode(): String = text
}
