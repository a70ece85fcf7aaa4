/*
 * Sealed outcome: Success holds data and Failure holds a Throwable, so a when-check can cover
 * both.
 */
package com.seltevo.youni.core.net.base

/**
 * 描述：请求结果，成功为 [Success]，失败为 [Failure]
 */
sealed class Result<out T> {

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)
        fun <T> failure(error: Throwable): Failure<T> = Failure(error)
    }

    /**
     * Both unwraps cast without checking, so calling one on the other variant throws
     * ClassCastException.
     */
    fun unsafeUnwrap(): T = (this as Success<T>).data
    fun unsafeUnwrapErr(): Throwable = (this as Failure<T>).error

}
