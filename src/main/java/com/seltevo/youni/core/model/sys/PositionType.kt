/*
 * Kinds of position; Position parcels these by their constant names.
 */
package com.seltevo.youni.core.model.sys

//位置信息的类型
enum class PositionType {
    Normal,
    City,
    Cancel,
    Unknown
}
