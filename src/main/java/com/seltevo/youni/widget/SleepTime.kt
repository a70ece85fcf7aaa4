/*
 * Delays a callback within a ViewModel's scope; the callback runs on that scope's main dispatcher.
 */
package com.seltevo.youni.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 在 viewModel 的作用域里等待 time 毫秒后执行 action；viewModel 清除时不再执行。
 */
fun sleepTime(viewModel: ViewModel, time: Long, action: () -> Unit) {
    viewModel.viewModelScope.launch {
        delay(time)
        action()
    }
}

/**
 * A distinct JVM name keeps this from clashing with the plain function, since both compile to
 * static methods taking a ViewModel first.
 */
@JvmName("sleepTimeExt")
fun ViewModel.sleepTime(time: Long, action: () -> Unit) = sleepTime(this, time, action)
