package com.seltevo.youni.activities.img

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 回调操作数据
 */
@Parcelize
data class ImgViewResult(
    val operate: ImgViewOperate,
    val index: Int,
    val url: String?,
    val uri: Uri?
) : Parcelable
