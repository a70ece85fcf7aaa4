/*
 * Appends callbacks to a caller-owned map, grouped under the account of each content's author.
 */
package com.seltevo.youni.activities.person

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.content.Content

internal class ContentCardAuthorNameUpdateRegistrar(private val funcMap: MutableMap<Account, MutableList<(String) -> Unit>>) :
    Function2<Content, (String) -> Unit, Unit> {
    override fun invoke(content: Content, updateFunc: (String) -> Unit) {
        val key = content.author.account
        if (!funcMap.containsKey(key)) {
            funcMap[key] = mutableListOf()
        }

        // The !! holds because the check above guarantees a list exists for this key.
        funcMap[key]!!.add(updateFunc)
    }

}
