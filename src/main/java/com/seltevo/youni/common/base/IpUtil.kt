/*
 * Decides whether an IP-based location label should be shown.
 */
package com.seltevo.youni.common.base

/**
 * IP 属地
 */
object IpUtil {
    /**
     * Whether the IP location text is worth showing: blank text and the "未知属地" default of IpInfo
     * are not.
     */
    fun isIpDescriptionValid(ipDescription: String): Boolean {
        // The comparison is exact, so padded variants of 未知属地 still count as valid.
        return ipDescription.isNotBlank() && ipDescription != "未知属地"
    }
}
