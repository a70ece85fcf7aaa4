/*
 * Click handler for the content-college-sharing switch, which reads the current account info and
 * then either flips the shared sharing flag or asks the caller to show a pop-up.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.core.model.account.AccountDetailInfo

internal class ContentCollegeSharingClick(
    private val accountDetailInfoState: State<AccountDetailInfo?>,
    private val popUpControlUpdate: (InfluencePopState) -> Unit,
    private val contentCollegeSharing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // While the account info is still null, the click does nothing.
        accountDetailInfoState.value?.let {
            if (it.isCertificated) {
                // Only certificated accounts may toggle, and each click inverts the flag, so true
                // becomes false and back again.
                contentCollegeSharing.value = contentCollegeSharing.value.not()
            } else {
                // Uncertificated accounts leave the flag untouched and request
                // InfluencePopState.Coming instead.
                popUpControlUpdate(
                    InfluencePopState.Coming
                )
            }
        }
    }
}
