/*
 * Opens other apps from this one: a view intent for a link scheme, or a WeChat request that
 * launches a mini program.
 */
package com.seltevo.youni.common.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 跳转外部应用（商城）
 */
object ExternalAppUtil {
    /**
     * Opens Taobao at the page the schema names; without Taobao installed nothing opens.
     */
    fun toTaoBao(context: Context, androidSchema: String) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from any Context, not only an Activity.
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(androidSchema)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // When no app handles the scheme the failure is only logged, and the caller gets no
            // signal.
            Log.d("ExternalAppUtil", "toTaoBao: no app for $androidSchema")
        }
    }

    /**
     * Opens the WeChat mini program username at path, through the same WeChat app id as
     * WXEntryActivity.
     */
    fun toWxMini(context: Context, username: String, path: String) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = username
        req.path = path
        // Always the release build of the mini program, never a trial or preview one.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
