/*
 * Registers a callback under the author account of a content card in a shared map, so that a later
 * name change for that account can be passed to every callback stored for it.
 */
package com.seltevo.youni.activities.person

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.content.Content

internal class PersonContentNameUpdater(private val contentCardAuthorNameUpdateFuncMap: MutableMap<Account, MutableList<(String) -> Unit>>) :
    (Content, (String) -> Unit) -> Unit {
    override fun invoke(content: Content, updateFunc: (String) -> Unit) {
        val account = content.author.account
        // The list is created on first use. A callback that is added again is stored again.
        if (!contentCardAuthorNameUpdateFuncMap.containsKey(account)) {
            contentCardAuthorNameUpdateFuncMap[account] = arrayListOf()
        }
        contentCardAuthorNameUpdateFuncMap[account]!!.add(updateFunc)

    }

}
