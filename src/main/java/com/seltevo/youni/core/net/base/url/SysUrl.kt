/*
 * Lists system-level API paths for regions, OSS tokens, app version, feedback, reports, closing,
 * certification and notices. They are written as full literal strings with no shared prefix
 * constant. Most sit under /sys/common, while certification paths are split by account kind under
 * /sys/bus, /sys/org and /sys/user.
 */
package com.seltevo.youni.core.net.base.url

/**
 * 描述：基础指令相关的接口连接.
 */
object SysUrl {

    /**
     * 地区相关接口地址
     */
    const val QUERY_COUNTRY: String = "/sys/common/queryCountry"
    /**
     * Region lookups share /sys/common and differ only in the final segment naming the queried
     * level.
     */
    const val QUERY_CITY: String = "/sys/common/queryCity"
    const val QUERY_COLLEGE: String = "/sys/common/queryCollege"
    const val QUERY_REGION: String = "/sys/common/queryRegion"

    /**
     * OSS 相关接口地址
     */
    const val GET_OSS_TOKEN: String = "/sys/common/getOssToken"

    /**
     * 查询 App 版本更新信息
     */
    const val QUERY_APP_VERSION: String = "/sys/common/queryAppVersion"

    /**
     * 提交反馈
     */
    const val SUBMIT_OPINION: String = "/sys/common/opinion/submitOpinion"

    /**
     * 提交举报
     */
    const val SUBMIT_REPORT: String = "/sys/common/report/submitReport"

    /**
     * 提交关闭
     */
    const val SUBMIT_CLOSE: String = "/sys/common/close/submitClose"

    /**
     * 提交认证.
     */
    const val SUBMIT_BUS_CERTIFICATION: String = "/sys/bus/certification/submit"
    /**
     * Certification submit paths differ only in the account-kind segment; for example, the
     * organization variant is "/sys/org/certification/submit".
     */
    const val SUBMIT_ORG_CERTIFICATION: String = "/sys/org/certification/submit"
    const val SUBMIT_USER_CERTIFICATION: String = "/sys/user/certification/submit"

    /**
     * 提交活动认证
     */
    const val SUBMIT_BUS_ACTIVITY_CERTIFICATION: String = "/sys/bus/activity/certification/submit"
    /**
     * Activity certification has business and organization variants only; this object defines no
     * user form.
     */
    const val SUBMIT_ORG_ACTIVITY_CERTIFICATION: String = "/sys/org/activity/certification/submit"

    /**
     * 查询活动消息
     */
    const val QUERY_ACTIVITY_NOTICE: String = "/sys/common/queryActivityNotice"

    /**
     * 查询评论@消息.
     */
    const val QUERY_COMMENT_AT_NOTICE: String = "/sys/common/queryCommentAtNotice"

    /**
     * 查询赞/收藏消息
     */
    const val QUERY_LIKE_AND_COLLECT_NOTICE: String = "/sys/common/queryLikeAndCollectNotice"

    /**
     * 查询关注消息.
     */
    const val QUERY_NEW_FOCUS_NOTICE: String = "/sys/common/queryNewFocusNotice"

    /**
     * 查询未读消息数量
     */
    const val QUERY_UNREAD_NOTICE_COUNT: String = "/sys/common/queryUnreadNoticeCount"

    /**
     * 消息设置已读
     */
    const val SET_NOTICE_READ: String = "/sys/common/setNoticeRead"

}
