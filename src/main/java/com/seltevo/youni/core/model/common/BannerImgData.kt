/*
 * Describes one banner: image URL or optional Uri, link URL, click callback.
 */
package com.seltevo.youni.core.model.common

import android.net.Uri

data class BannerImgData(
    val imageUrl: String,
    val linkUrl: String,
    val useUri: Boolean = false,
    val imageUri: Uri? = null,
    val clickedFunc: () -> Unit = {}
)
