/*
 * Umeng start-up hook that only writes a debug log line and changes no state.
 */
package com.seltevo.youni.common.base

import android.content.Context
import android.util.Log

/**
 * 友盟初始化
 */
object UMUtil {
    /**
     * Umeng share needs no app key or platform set-up here: ShareAction hands every share on to
     * Android's own share sheet.
     */
    fun umInit(context: Context) {
        Log.d("UMUtil", "Umeng share goes through Android's share sheet, nothing to initialize")
    }
}
