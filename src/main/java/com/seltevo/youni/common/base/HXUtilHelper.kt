/*
 * Two concurrent maps from chat username to display name and avatar URL, filled as user data
 * arrives and read when the conversation list is drawn.
 */
package com.seltevo.youni.common.base

import java.util.concurrent.ConcurrentHashMap

/**
 * 环信会话列表的昵称与头像
 *
 * Keeps the name and avatar URL of each Huanxin username for the conversation list. The setters
 * may run on an IO thread.
 */
class HXUtilHelper {
    /**
     * Concurrent maps, so writes from an IO thread and reads from the UI need no locking.
     */
    private val titles = ConcurrentHashMap<String, String>()
    private val avatars = ConcurrentHashMap<String, String>()

    fun setTitle(username: String, title: String) {
        titles[username] = title
    }

    fun setAvatar(username: String, avatarUrl: String) {
        avatars[username] = avatarUrl
    }

    // An unknown username shows as itself, with no avatar.
    fun getTitle(username: String): String = titles[username] ?: username

    fun getAvatar(username: String): String = avatars[username] ?: ""
}
