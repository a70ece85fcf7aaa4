/*
 * Returns the app version as a fixed string, and the property only calls the function.
 */
package com.seltevo.youni.core.local

object AppVersionUtil {
    val currentVersion: String
        @JvmName("currentVersion") get() = getCurrentVersion()

    fun getCurrentVersion(): String {
        //当前版本号
        return "2.3.1"
    }

}
