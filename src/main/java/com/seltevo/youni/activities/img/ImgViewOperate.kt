/*
 * Kind of action an ImgViewResult reports; a single tap reports None.
 */
package com.seltevo.youni.activities.img

/**
 * 操作类型
 */
enum class ImgViewOperate {
    None,
    Delete,
    Update
}
