/*
 * Collects callbacks into the caller's shared map, keyed by the account of each content item's
 * author.
 */
package com.seltevo.youni.activities.person

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.content.Content

internal class ContentCardAuthorAvatarUrlUpdateRegistrar(private val funcMap: MutableMap<Account, MutableList<(String) -> Unit>>) :
    Function2<Content, (String) -> Unit, Unit> {
    override fun invoke(content: Content, updateFunc: (String) -> Unit) {
        val key = content.author.account
        // Creates an account's list on first use; repeat callbacks are appended, never replaced.
        if (!funcMap.containsKey(key)) {
            funcMap[key] = mutableListOf()
        }

        funcMap[key]!!.add(updateFunc)
    }

}
