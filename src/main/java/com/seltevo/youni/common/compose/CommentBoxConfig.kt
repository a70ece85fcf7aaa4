package com.seltevo.youni.common.compose

import android.os.Parcelable
import com.seltevo.youni.core.model.common.Comment

/**
 * Every field has a default, so CommentBoxConfig() gives a box with no entity and empty text.
 */
data class CommentBoxConfig(
    val entity: Parcelable? = null, // the entity the comment box is on
    val relatedComment: Comment? = null, // the comment associated with this comment box
    val avatarUrl: String = "",   // 头像路径
    val title: String = "",
    val placeHolder: String = "",         // 输入框的占位文案

)
