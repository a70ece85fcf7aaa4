package com.seltevo.youni.activities.img

/**
 * 编辑模式
 */
enum class ImgViewEditType {
    /**
     * 个人背景
     */
    SelfBg,

    /**
     * 编辑个人头像
     */
    SelfAv,

    /**
     * 空值
     */
    None
}
