/*
 * Tab refresh callback that reloads the account detail info through the view model on every call.
 */
package com.seltevo.youni.activities.person

internal class PersonTabRefreshAction(private val viewModel: PersonViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getAccountDetailInfo()
    }
}
