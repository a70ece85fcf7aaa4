/*
 * Shares an ExternalReference to QQ through the share action from ShareUtil. qqChat wraps the
 * reference in a new Ref.ObjectRef and invokes the action immediately.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import android.util.Log
import com.umeng.socialize.bean.SHARE_MEDIA
import com.seltevo.youni.common.base.ShareUtil
import com.seltevo.youni.core.model.base.ExternalReference
import kotlin.jvm.internal.Ref

internal class QqShareAction(
    private val externalReference: Ref.ObjectRef<ExternalReference>,
    private val context: Context) : () -> Unit {
    /**
     * The element is read at invoke time, so whatever the holder contains when this runs is what
     * gets logged and shared.
     */
    override fun invoke() {
        Log.d("BottomMenu", "QQ SHARE: ${externalReference.element}")
        ShareUtil.getShareAction(context, externalReference.element).setPlatform(SHARE_MEDIA.QQ).share()
    }
}

internal fun qqChat(externalReference: ExternalReference, context: Context) =
    QqShareAction(Ref.ObjectRef<ExternalReference>().apply { element = externalReference }, context).invoke()
