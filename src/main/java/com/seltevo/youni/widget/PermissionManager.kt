/*
 * Wraps the androidx permission calls: each permission is checked against the activity, and those
 * still missing go out in a single request.
 */
package com.seltevo.youni.widget

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 权限申请
 */
object PermissionManager {
    /**
     * 只申请尚未授予的权限；全部已授予时不弹出请求。结果由 activity 按 requestCode 收到。
     */
    fun checkPermission(permission: List<String>, requestCode: Int, activity: Activity) {
        // The filter keeps the given order, so the request lists the missing permissions as they
        // were passed.
        val denied = permission.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toTypedArray(), requestCode)
        }
    }
}
