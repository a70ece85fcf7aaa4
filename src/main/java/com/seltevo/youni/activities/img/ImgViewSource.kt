package com.seltevo.youni.activities.img

/**
 * 查看图片来源
 */
enum class ImgViewSource {
    /**
     * 个人背景
     */
    PersonBackground,
    /**
     * 个人头像
     */
    PersonAvatar,
    /**
     * 广告图片
     */
    BannerImg,
    /**
     * 选择项
     */
    ImgSelector,
    /**
     * 聊天内图片
     */
    Chat
}
