/*
 * Serializable page of results: a total count plus one list of items.
 */
package com.seltevo.youni.core.net.resp

import kotlinx.serialization.Serializable

@Serializable
class PageResponse <T>(
    val total: Int,
    val list: List<T>
)
