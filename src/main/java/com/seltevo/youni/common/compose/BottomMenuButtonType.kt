/*
 * These values name which menu button a status callback reports on.
 */
package com.seltevo.youni.common.compose

enum class BottomMenuButtonType {
    Like,
    Collect,
    Focus,
    Black,
    Delete
}
