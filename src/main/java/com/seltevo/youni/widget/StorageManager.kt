/*
 * Saves a bitmap into MediaStore's shared image collection as full-quality JPEG.
 */
package com.seltevo.youni.widget

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * 媒体存储
 */
object StorageManager {
    /**
     * 把图片以 JPEG 存入系统相册，返回它的 Uri；存不进去时返回 null。
     */
    fun saveMediaToStorage(context: Context, bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            // The millisecond timestamp gives each save its own display name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "youni_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val saved = resolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // A missing stream or a failed compress leaves saved not true. The row just inserted is
        // then deleted, so no empty entry stays in the gallery.
        if (saved != true) {
            resolver.delete(uri, null, null)
            return null
        }
        return uri
    }
}
