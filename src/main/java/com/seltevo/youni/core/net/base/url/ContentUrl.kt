/*
 * Gathers content-related API paths as compile-time string constants: search and hot keywords,
 * recommended feeds and tags, queries by author, label, college, location or followed accounts,
 * collection labels, comments, likes, forwarding, deletion and publishing. Every constant here is
 * COMMON_PREFIX joined with an action name, so QUERY_CONTENT_BY_LO_AND_LA resolves to
 * "/content/common/queryContentByLongitudeAndLatitude". The values begin with "/" and carry no
 * host, so the server address has to be supplied wherever a path is sent. Because they are const
 * val, their text is copied into callers when compiled.
 */
package com.seltevo.youni.core.net.base.url

/**
 * 描述：内容相关的接口链接
 */
object ContentUrl {

    /**
     * Changing this single prefix relocates every content endpoint at once, unlike SysUrl, where
     * every path is written out in full. Callers compiled against old values keep the old text
     * until rebuilt. Some constant names are abbreviated, such as LO_AND_LA, while the path spells
     * out the full action name.
     */
    private const val COMMON_PREFIX = "/content/common"

    /**
     * 查询热门搜索
     */
    const val QUERY_HOT_CONTENT_SEARCH: String = "$COMMON_PREFIX/queryHotContentSearch"

    /**
     * 根据关键词查询搜索推荐
     */
    const val QUERY_SEARCH_RECOMMEND_BY_KEY_WORD: String = "$COMMON_PREFIX/querySearchRecommendByKeyWord"

    /**
     * 搜索内容
     */
    const val SEARCH_CONTENT: String = "$COMMON_PREFIX/searchContent"

    /**
     * 获取推荐内容的话题
     */
    const val QUERY_RECOMMENDED_CONTENT_TAG: String = "$COMMON_PREFIX/queryRecommendedContentTag"

    /**
     * 查询我喜欢的内容
     */
    const val QUERY_MY_LIKED_CONTENT: String = "$COMMON_PREFIX/queryMyLikedContent"

    /**
     * 根据作者查询内容.
     */
    const val QUERY_CONTENT_BY_AUTHOR: String = "$COMMON_PREFIX/queryContentByAuthor"

    /**
     * 查询收藏夹标签
     */
    const val QUERY_COLLECTED_LABELS: String = "$COMMON_PREFIX/queryCollectedLabels"

    /**
     * 查询收藏的内容
     */
    const val QUERY_COLLECTED_CONTENT: String = "$COMMON_PREFIX/queryCollectedContent"

    /**
     * 根据收藏标签查询内容
     */
    const val QUERY_CONTENT_BY_COLLECTED_LABELS: String = "$COMMON_PREFIX/queryContentByCollectedLabels"

    /**
     * 根据标签搜索
     */
    const val QUERY_CONTENT_BY_LABEL: String = "$COMMON_PREFIX/queryContentByLabel"

    /**
     * 收藏标签
     */
    const val COLLECT_LABEL: String = "$COMMON_PREFIX/collectLabel"

    /**
     * 查询标签详细
     */
    const val QUERY_LABEL_DETAIL: String = "$COMMON_PREFIX/queryLabelDetail"

    /**
     * 查询标签是否包含
     */
    const val QUERY_LABEL_CONTAINS: String = "$COMMON_PREFIX/queryLabelContains"

    /**
     * 查询推荐内容
     */
    const val QUERY_RECOMMENDED_CONTENT: String = "$COMMON_PREFIX/queryRecommendedContent"

    /**
     * 根据关注查询内容
     */
    const val QUERY_CONTENT_BY_FOCUSED_ACCOUNTS: String = "$COMMON_PREFIX/queryContentByFocusedAccounts"

    /**
     * 根据地理位置查询内容
     */
    const val QUERY_CONTENT_BY_LO_AND_LA: String = "$COMMON_PREFIX/queryContentByLongitudeAndLatitude"

    /**
     * 查询混合内容
     */
    const val QUERY_CONTENT_BY_FOCUSED_MIXED: String = "$COMMON_PREFIX/queryContentByFocusedMixed"

    /**
     * 根据高校查询内容.
     */
    const val QUERY_CONTENT_BY_COLLEGE: String = "$COMMON_PREFIX/queryContentByCollege"

    /**
     * 查询内容评论列表
     */
    const val QUERY_CONTENT_COMMENT_LIST: String = "$COMMON_PREFIX/queryContentCommentList"

    /**
     * 删除内容评论
     */
    const val DELETE_CONTENT_COMMENT: String = "$COMMON_PREFIX/deleteContentComment"

    /**
     * 喜欢内容评论
     */
    const val LIKE_CONTENT_COMMENT: String = "$COMMON_PREFIX/likeContentComment"

    /**
     * 根据ID查询内容
     */
    const val QUERY_CONTENT_BY_ID: String = "$COMMON_PREFIX/queryContentById"

    /**
     * 内容评论
     */
    const val COMMENT_CONTENT: String = "$COMMON_PREFIX/commentContent"

    /**
     * 删除内容
     */
    const val DELETE_CONTENT: String = "$COMMON_PREFIX/deleteContent"

    /**
     * 收藏内容
     */
    const val COLLECT_CONTENT: String = "$COMMON_PREFIX/collectContent"

    /**
     * 喜欢.
     */
    const val LIKE_CONTENT: String = "$COMMON_PREFIX/likeContent"

    /**
     * 增加内容转发.
     */
    const val ADD_CONTENT_FORWARD_COUNT: String = "$COMMON_PREFIX/addContentForwardCount"

    /**
     * 发布
     */
    const val PUBLISH_CONTENT: String = "$COMMON_PREFIX/publishContent"

}
