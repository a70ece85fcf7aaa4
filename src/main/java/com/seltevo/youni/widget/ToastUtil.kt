/*
 * Shows a short toast centered on screen from any thread, as a plain function and as a Context
 * extension.
 */
package com.seltevo.youni.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

/**
 * 屏幕居中显示的短提示。可在任意线程调用，提示总在主线程弹出。
 */
fun toastCenter(context: Context, msg: String) {
    Handler(Looper.getMainLooper()).post {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}

/**
 * A distinct JVM name keeps the extension's static method from clashing with the plain function.
 */
@JvmName("toastCenterExt")
fun Context.toastCenter(msg: String) = toastCenter(this, msg)
