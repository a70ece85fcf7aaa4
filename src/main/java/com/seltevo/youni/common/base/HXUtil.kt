/*
 * Wraps the Hyphenate chat client's single EMClient instance for login, message listening and
 * logout. It holds one listener of its own in messageListener, so a new listener can replace the
 * old one.
 */
package com.seltevo.youni.common.base

import android.content.Context
import android.util.Log
import com.hyphenate.chat.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessageListener
import com.seltevo.youni.core.local.AccountUtil

/**
 * 环信即时通讯工具类
 */
object HXUtil {
    private var messageListener: EMMessageListener? = null

    /**
     * Logs the chat in with the Huanxin account saved at app login. Without a saved account
     * nothing happens; a failed login is only logged.
     */
    fun hxInit(context: Context) {
        val huanxinAccount = AccountUtil.getSelfHuanxinAccount() ?: return
        // Login is asynchronous: hxInit returns at once, and the result shows only in the log.
        EMClient.getInstance().login(
            huanxinAccount.huanxinUsername,
            huanxinAccount.huanxinPassword,
            object : EMCallBack {
                override fun onSuccess() {
                    Log.d("HXUtil", "login ok: ${huanxinAccount.huanxinUsername}")
                }

                override fun onError(code: Int, error: String?) {
                    Log.e("HXUtil", "login Error, code: $code, error: $error")
                }
            })
    }

    /**
     * Replaces the listener set before, so only the last one is told of new messages.
     */
    fun setMessageListener(listener: EMMessageListener) {
        val chatManager = EMClient.getInstance().chatManager()
        // Removing the previous listener first stops listeners from piling up when a screen sets
        // its listener again.
        messageListener?.let { chatManager.removeMessageListener(it) }
        messageListener = listener
        chatManager.addMessageListener(listener)
    }

    fun hxLogOut() {
        // The true argument asks the client to unbind the device token as it logs out.
        EMClient.getInstance().logout(true)
    }
}
