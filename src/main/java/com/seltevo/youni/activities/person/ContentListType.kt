/*
 * Lists the person content tabs, each mapped to a fixed pager page from 0 to 2.
 */
package com.seltevo.youni.activities.person

enum class ContentListType {
    Publish, Liked, Collected;

    val pagerIndex: Int
        get() = when(this) {
            Publish -> 0
            Liked -> 1
            Collected -> 2
        }
}
