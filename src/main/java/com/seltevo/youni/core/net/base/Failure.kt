/*
 * Failed variant of Result; wraps the Throwable that describes the failure.
 */
package com.seltevo.youni.core.net.base

data class Failure<T>(val error: Throwable) : Result<T>()
