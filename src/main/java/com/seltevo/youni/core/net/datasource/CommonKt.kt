package com.seltevo.youni.core.net.datasource

import android.util.Log
import com.seltevo.youni.core.net.base.Result

// 默认每页显示15条数据
const val COMMON_PAGE_SIZE = 15

// Runs the block; any throwable is logged and returned as a failure.
internal inline fun <T> suspendCatching(block: Result.Companion.() -> Result<T>): Result<T> =
    try {
        // The block runs with Result.Companion as its receiver, so success(...) and
        // failure(...) inside it need no qualifier. Because the function is inline, a `return`
        // inside the block exits the calling override directly.
        Result.block()
    } catch (e: Throwable) {
        // The log call runs before the failure is built, so every caught throwable is logged
        // once here and callers need not log it again.
        Log.d("Api", "Resp Error", e)
        Result.failure(e)
    }
