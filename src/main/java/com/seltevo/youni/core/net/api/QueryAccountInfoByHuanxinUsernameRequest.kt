/*
 * Serializable body holding the list of usernames sent in an account lookup request.
 */
package com.seltevo.youni.core.net.api

import kotlinx.serialization.Serializable

@Serializable
data class QueryAccountInfoByHuanxinUsernameRequest(val usernames: List<String>)
