/*
 * Holds code-login paths for three account kinds, plus the verification-code sender under
 * /sys/common.
 */
package com.seltevo.youni.core.net.base.url

/**
 * 描述：登录相关的接口链接
 */
object LoginUrl {

    private const val SYS_COMMON_PREFIX = "/sys/common"
    private const val ACC_USER_PREFIX = "/acc/user"
    /**
     * Login prefixes /acc/bus and /acc/org differ from AccUrl's /activity/busOwner and
     * /activity/orgOwner routes.
     */
    private const val BUS_USER_PREFIX = "/acc/bus"
    private const val ORG_USER_PREFIX = "/acc/org"

    /**
     * 发送验证码
     */
    const val SEND_CODE: String = "$SYS_COMMON_PREFIX/sendCode"

    /**
     * 登录
     */
    const val USER_LOGIN_BY_CODE: String = "$ACC_USER_PREFIX/loginByCode"
    const val ORG_LOGIN_BY_CODE: String = "$ORG_USER_PREFIX/loginByCode"
    const val BUS_LOGIN_BY_CODE: String = "$BUS_USER_PREFIX/loginByCode"

}
