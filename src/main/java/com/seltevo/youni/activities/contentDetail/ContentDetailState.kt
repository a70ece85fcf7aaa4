/*
 * Models the content-detail screen as a closed set of states that all expose the content and its
 * comments through the same three accessors, so a caller can read data without matching on the
 * subtype. Loading and Error keep content and comments next to their status, while Uninitialized
 * holds none.
 */
package com.seltevo.youni.activities.contentDetail

import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.ContentComment

sealed class ContentDetailState {
    abstract fun hasData(): Boolean
    abstract fun contentData(): Content?
    abstract fun contentCommentData(): List<ContentComment>

    object Uninitialized : ContentDetailState() {
        // Uninitialized never has data: its content is null and its comment list is empty.
        override fun hasData(): Boolean = false
        override fun contentData(): Content? = null
        override fun contentCommentData(): List<ContentComment> = emptyList()
    }

    data class Loading(
        val content: Content?,
        val contentComment: List<ContentComment>,
    ) : ContentDetailState() {
        /**
         * In Loading and Error, hasData depends only on content being non-null, whatever the
         * comment list holds.
         */
        override fun hasData(): Boolean = content != null
        override fun contentData(): Content? = content
        override fun contentCommentData(): List<ContentComment> = contentComment
    }

    data class Error(
        val content: Content?,
        val contentComment: List<ContentComment>,
        val error: Throwable?,
    ) : ContentDetailState() {
        override fun hasData(): Boolean = content != null
        override fun contentData(): Content? = content
        override fun contentCommentData(): List<ContentComment> = contentComment
    }

    data class Success(
        val content: Content?,
        val contentComment: List<ContentComment>,
    ) : ContentDetailState() {
        /**
         * Success reports data even when content is null, unlike Loading and Error.
         */
        override fun hasData(): Boolean = true
        override fun contentData(): Content? = content
        override fun contentCommentData(): List<ContentComment> = contentComment
    }
}
