/*
 * Successful Result variant that carries the produced data value.
 */
package com.seltevo.youni.base

data class Success<out T>(val data: T): Result<T>()
