package com.seltevo.youni.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Empty composable content; invoking it emits no UI.
 */
private val `lambda-1`: @Composable () -> Unit = {}
/**
 * Gray search-prompt text, usable wherever plain composable content is accepted.
 */
private val `lambda-2`: @Composable () -> Unit = {
    Text(
        text = "输入关键字搜索",
        color = Color.Gray
    )
}
