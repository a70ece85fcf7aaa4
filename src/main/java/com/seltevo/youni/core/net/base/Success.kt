/*
 * Successful variant of Result, holding the returned data value.
 */
package com.seltevo.youni.core.net.base

data class Success<T>(val data: T) : Result<T>()
