/*
 * Captures a context and account info; invoking it launches the person screen for that account,
 * like OpenPersonAction.
 */
package com.seltevo.youni.activities.search

import android.content.Context
import com.seltevo.youni.activities.person.launchPersonActivity
import com.seltevo.youni.core.model.account.AccountInfo

internal class OpenPersonFromTabAction(
    private val context: Context,
    private val data: AccountInfo,
) :
    () -> Unit {
    override fun invoke() {
        launchPersonActivity(context, data.account)
    }
}
