/*
 * Lists activity-related API paths as compile-time string constants, covering search, slides,
 * recommended, city and college listings, collecting, attending, owner-focus listings and
 * comments. Every path here is built from one private prefix; for example, COLLECT_ACTIVITY
 * resolves to "/activity/common/collectActivity".
 */
package com.seltevo.youni.core.net.base.url

/**
 * 描述：活动相关的接口链接
 */
object ActivityUrl {

    /**
     * This has the same text as AccUrl's private ACTIVITY_COMMON_PREFIX but is declared
     * separately, so changing one does not change the other. The templates below are inlined into
     * callers at compile time.
     */
    private const val ACTIVITY_COMMON_PREFIX = "/activity/common"

    /**
     * 搜索活动
     */
    const val SEARCH_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/searchActivity"

    /**
     * 查询活动幻灯片
     */
    const val QUERY_ACTIVITY_SLIDE: String = "$ACTIVITY_COMMON_PREFIX/queryActivitySlide"

    /**
     * 查询推荐活动
     */
    const val QUERY_RECOMMENDED_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/queryRecommendedActivity"

    /**
     * 查询同城活动
     */
    const val QUERY_CITY_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/queryCityActivity"

    /**
     * 查询同校活动
     */
    const val QUERY_COLLEGE_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/queryCollegeActivity"

    /**
     * 查询我收藏的活动
     */
    const val QUERY_MY_COLLECTED_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/queryMyCollectedActivityList"

    /**
     * 根据账户查询活动
     */
    const val QUERY_ACTIVITY_BY_ACCOUNT: String = "$ACTIVITY_COMMON_PREFIX/queryActivityList"

    /**
     * 根据活动ID查询活动
     */
    const val QUERY_ACTIVITY_BY_ID: String = "$ACTIVITY_COMMON_PREFIX/queryActivity"

    /**
     * 收藏活动
     */
    const val COLLECT_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/collectActivity"

    /**
     * 查询我报名的活动
     */
    const val QUERY_MY_ATTENDED_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/queryMyAttendedActivityList"

    /**
     * 报名活动.
     */
    const val ATTEND_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/attendActivity"

    /**
     * 查询评论列表
     */
    const val QUERY_ACTIVITY_COMMENT_LIST: String = "$ACTIVITY_COMMON_PREFIX/queryActivityCommentList"

    /**
     * 评论活动
     */
    const val COMMENT_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/commentActivity"

    /**
     * 删除评论
     */
    const val DELETE_ACTIVITY_COMMENT: String = "$ACTIVITY_COMMON_PREFIX/deleteActivityComment"

    /**
     * 喜欢评论.
     */
    const val LIKE_ACTIVITY_COMMENT: String = "$ACTIVITY_COMMON_PREFIX/likeActivityComment"

    /**
     * 查询关注者的活动.
     */
    const val QUERY_OWNER_FOCUS_ACTIVITY: String = "$ACTIVITY_COMMON_PREFIX/queryOwnerFocusActivity"

}
