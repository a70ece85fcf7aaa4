/*
 * Shares an ExternalReference to WEIXIN_CIRCLE through the share action from ShareUtil.
 * wechatPublish puts the reference in a new Ref.ObjectRef and invokes the action straight away.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import android.util.Log
import com.umeng.socialize.bean.SHARE_MEDIA
import com.seltevo.youni.common.base.ShareUtil
import com.seltevo.youni.core.model.base.ExternalReference
import kotlin.jvm.internal.Ref

internal class WeixinCircleShareAction(
    private val externalReference: Ref.ObjectRef<ExternalReference>,
    private val context: Context) : () -> Unit {
    /**
     * The element is read from the holder on every invoke, so the logged value and the shared
     * value always match.
     */
    override fun invoke() {
        Log.d("BottomMenu", "WEIXIN_CIRCLE SHARE: ${externalReference.element}")
        ShareUtil.getShareAction(context, externalReference.element).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
    }
}

internal fun wechatPublish(externalReference: ExternalReference, context: Context) =
    WeixinCircleShareAction(Ref.ObjectRef<ExternalReference>().apply { element = externalReference }, context).invoke()
