/*
 * Names the keys under which SpUtilsMMKV stores data, with account and session entries first and
 * per-screen selections after them. Each value equals its constant's name, so changing a value
 * leaves previously saved data unreadable through that constant.
 */
package com.seltevo.youni.core.local

object SpUtilsMMKVKey {
    const val TOKEN = "TOKEN"
    const val OSS_TOKEN = "OSS_TOKEN"
    const val ACC_CLAIMS = "ACC_CLAIMS"
    const val HUANXIN_ACCOUNT = "HUANXIN_ACCOUNT"
    const val ACCOUNT_DETAIL_INFO = "ACCOUNT_DETAIL_INFO"
    const val NET_ERROR = "NET_ERROR"

    // 首页模块
    const val HOME_SCREEN_COLLEGE_CERT = "HOME_SCREEN_COLLEGE_CERT"
    const val HOME_SCREEN_COLLEGE_SYNC_CONTENT = "HOME_SCREEN_COLLEGE_SYNC_CONTENT"
    const val HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE = "HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE"

    // 活动模块
    const val ACTIVITY_SCREEN_SELECTED_COLLEGE = "ACTIVITY_SCREEN_SELECTED_COLLEGE"

}
