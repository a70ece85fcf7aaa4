/*
 * Composable that shows the account bar for the content's author by passing content.value.author
 * to AppBarAccountInfo.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.AppBarAccountInfo
import com.seltevo.youni.core.model.content.Content

class AuthorAccountInfo(private val content: MutableState<Content>):@Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading content.value here makes this composable recompose when the content state
        // changes.
        AppBarAccountInfo(account = content.value.author)
    }
}
