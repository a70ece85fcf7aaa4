/*
 * One page of items plus a total count, which stays reassignable.
 */
package com.seltevo.youni.core.net.base

data class PageResult<T>(
    var total: Int,
    val list: List<T>
)
