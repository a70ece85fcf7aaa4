package com.seltevo.youni.core.model.content

enum class ContentMediaType {
    Picture,
    Video,
    Unknown;

    /**
     * @param type 内容媒体类型
     * @return 0 = 图片；1 = 视频；其他 = -1
     */
    fun getType(type: ContentMediaType): Int {
        return when (type) {
            Picture -> 0
            Video -> 1
            else -> -1
        }
    }

    /**
     * @param type 0 = 图片；1 = 视频
     * @return 内容媒体类型
     */
    fun getEnum(type: Int): ContentMediaType {
        // Codes other than 0 and 1 become Unknown, which getType returns as -1, so the original
        // code is lost.
        return when (type) {
            0 -> Picture
            1 -> Video
            else -> Unknown
        }
    }
}
