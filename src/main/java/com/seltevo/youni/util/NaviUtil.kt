/*
 * Starts driving directions in one of three map apps by building that app's URI and sending a view
 * intent aimed at its package. The open functions do not check whether the app is installed;
 * isInstallPackage is there for that.
 */
package com.seltevo.youni.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Route planning in the map apps installed on the device. A start of 0.0/0.0 means the app's own
 * current location; only the destination is handed on.
 */
object NaviUtil {

    fun isInstallPackage(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun openGaoDeNavi(
        context: Context, fromLat: Double, fromLon: Double, fromName: String?,
        toLat: Double, toLon: Double, toName: String
    ) = open(
        context, "com.autonavi.minimap",
        "amapuri://route/plan/?dlat=$toLat&dlon=$toLon&dname=${Uri.encode(toName)}&dev=0&t=0"
    )

    /**
     * Only this app is told the coordinates are gcj02; the other two receive the same numbers
     * without a coordinate type.
     */
    fun openBaiDuNavi(
        context: Context, fromLat: Double, fromLon: Double, fromName: String?,
        toLat: Double, toLon: Double, toName: String
    ) = open(
        context, "com.baidu.BaiduMap",
        "baidumap://map/direction?destination=latlng:$toLat,$toLon|name:${Uri.encode(toName)}" +
                "&coord_type=gcj02&mode=driving"
    )

    fun openTencentMap(
        context: Context, fromLat: Double, fromLon: Double, fromName: String?,
        toLat: Double, toLon: Double, toName: String
    ) = open(
        context, "com.tencent.map",
        "qqmap://map/routeplan?type=drive&to=${Uri.encode(toName)}&tocoord=$toLat,$toLon"
    )

    /**
     * setPackage keeps the intent from reaching any other app, and startActivity throws
     * ActivityNotFoundException if the package is missing. The new-task flag allows starting from
     * a context that is not an activity.
     */
    private fun open(context: Context, packageName: String, uri: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
