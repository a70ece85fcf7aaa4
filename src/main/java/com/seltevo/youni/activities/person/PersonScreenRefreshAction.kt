/*
 * Screen refresh callback that asks the view model to reload the account detail info on every
 * call.
 */
package com.seltevo.youni.activities.person

internal class PersonScreenRefreshAction(private val viewModel: PersonViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getAccountDetailInfo()
    }
}
