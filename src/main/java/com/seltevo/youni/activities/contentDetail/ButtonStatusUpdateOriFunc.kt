/*
 * Declares a private, empty handler taking a bottom menu button and a status flag.
 */
package com.seltevo.youni.activities.contentDetail

import com.seltevo.youni.common.compose.BottomMenuButtonType

private fun buttonStatusUpdate(button: BottomMenuButtonType, status: Boolean) { }
