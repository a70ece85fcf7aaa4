/*
 * Kinds of like and collect notices, decoded by getEnum from codes 1 to 4; any other code gives
 * Unknown.
 */
package com.seltevo.youni.core.model.notice

enum class LikeAndCollectNoticeType {
    Like,
    Collect,
    Focus,
    LikeComment,
    Unknown;

    fun getEnum(type: Int) = when(type) {
        1 -> Like
        2 -> Collect
        3 -> Focus
        4 -> LikeComment
        else -> Unknown
    }
}
