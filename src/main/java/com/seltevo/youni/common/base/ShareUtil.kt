/*
 * Builds a Umeng ShareAction whose only content is text taken from an ExternalReference.
 */
package com.seltevo.youni.common.base

import android.content.Context
import com.seltevo.youni.core.model.base.ExternalReference
import com.umeng.socialize.ShareAction

/**
 * 分享工具类
 */
object ShareUtil {
    /**
     * The shared text is the reference's title, content and link, one per line, leaving out blank
     * ones. The image URL is not shared, as a text share carries no picture.
     */
    fun getShareAction(context: Context, externalReference: ExternalReference): ShareAction {
        // Blank parts are dropped before joining, so no empty line appears; if all three are blank
        // the text is empty.
        val text = listOf(
            externalReference.referenceTitle,
            externalReference.referenceContent,
            externalReference.referenceLink
        ).filter { it.isNotBlank() }.joinToString("\n")
        return ShareAction(context).withText(text)
    }
}
