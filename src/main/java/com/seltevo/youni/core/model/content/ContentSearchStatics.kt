/*
 * One search keyword with its count and rise status value.
 */
package com.seltevo.youni.core.model.content

data class ContentSearchStatics(
    val id: Int,
    val keyWord: String,
    val count: Int,
    val riseStatus: Int
)
