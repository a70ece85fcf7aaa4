/*
 * Sealed result type holding either Success data or a Failure error.
 */
package com.seltevo.youni.base

sealed class Result<out T> {
    /**
     * This is only valid on a Success; on a Failure the cast throws ClassCastException.
     */
    fun unsafeUnwrap(): T = (this as Success<T>).data
    fun unsafeUnwrapErr(): Throwable = (this as Failure<T>).error

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)
        fun <T> failure(error: Throwable): Failure<T> = Failure(error)
    }
}
