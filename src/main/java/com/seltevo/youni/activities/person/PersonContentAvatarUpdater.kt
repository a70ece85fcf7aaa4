/*
 * Registers a callback under the author account of a content card in a shared map, so that a later
 * avatar URL change for that account can be passed to every callback stored for it.
 */
package com.seltevo.youni.activities.person

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.content.Content

internal class PersonContentAvatarUpdater(private val contentCardAuthorAvatarUrlUpdateFuncMap: MutableMap<Account, MutableList<(String) -> Unit>>) :
    (Content, (String) -> Unit) -> Unit {
    override fun invoke(content: Content, updateFunc: (String) -> Unit) {
        val account = content.author.account
        // The list is created on first use. Adding the same callback twice stores it twice.
        if (!contentCardAuthorAvatarUrlUpdateFuncMap.containsKey(account)) {
            contentCardAuthorAvatarUrlUpdateFuncMap[account] = arrayListOf()
        }
        contentCardAuthorAvatarUrlUpdateFuncMap[account]!!.add(updateFunc)
    }


}
