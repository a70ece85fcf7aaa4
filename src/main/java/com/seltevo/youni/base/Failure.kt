/*
 * Failed Result variant that carries the throwable describing the error.
 */
package com.seltevo.youni.base

data class Failure<out T>(val error: Throwable): Result<T>()
