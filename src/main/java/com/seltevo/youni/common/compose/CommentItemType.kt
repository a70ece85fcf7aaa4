/*
 * This tells whether a comment item belongs to a content post or an activity.
 */
package com.seltevo.youni.common.compose

enum class CommentItemType {
    Content, Activity
}
