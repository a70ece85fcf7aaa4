/*
 * Subject kinds for a like or collect notice, decoded by getEnum from codes 1 to 3; any other code
 * gives Unknown.
 */
package com.seltevo.youni.core.model.notice

enum class LikeAndCollectNoticeSubjectType {
    Content,
    ActivityOrg,
    ActivityBus,
    Unknown;

    fun getEnum(type: Int) = when(type) {
        1 -> Content
        2 -> ActivityOrg
        3 -> ActivityBus
        else -> Unknown
    }
}
