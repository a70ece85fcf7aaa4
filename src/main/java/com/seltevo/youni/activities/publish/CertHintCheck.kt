/*
 * Chooses the expanding hint card and decides whether to show the influence popup on the publish
 * screen, but only for accounts whose isBus flag is false. The card button either starts
 * certification through LaunchCertClick or hides the popup through HidePopClick. The first showing
 * of the popup is recorded in the view model and in SpUtilsMMKV.
 */
package com.seltevo.youni.activities.publish

import androidx.compose.runtime.State

import com.seltevo.youni.R
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.common.compose.ExpandCardConfig
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.local.SpUtilsMMKV

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.certHintCheck(
    accountDetailInfoState: State<AccountDetailInfo?>,
    setHintBoxConfig: (config: ExpandCardConfig) -> Unit,
    publishContentViewModel: PublishContentViewModel,
    popUpControlUpdate: (InfluencePopState) -> Unit,
    launchCertActivity: () -> Job
) {
    if (!AccountUtil.selfAccount.isBus) {
        // If no account detail has loaded yet, neither the card nor the popup changes.
        if (accountDetailInfoState.value != null) {
            if (!accountDetailInfoState.value!!.isCertificated) {
                setHintBoxConfig(
                    ExpandCardConfig(
                        backImgResId = R.mipmap.expand_card_identification_bg,
                        buttonImgResId = R.mipmap.expand_card_identification_button,
                        buttonClicked = LaunchCertClick(
                            launchCertActivity
                        )
                    )
                )
            } else {
                // For certificated accounts, the card's button only hides the popup.
                setHintBoxConfig(
                    ExpandCardConfig(
                        backImgResId = R.mipmap.expand_card_sync_bg,
                        buttonImgResId = R.mipmap.expand_card_ok_button,
                        buttonClicked = HidePopClick(popUpControlUpdate)
                    )
                )
            }
        }
        // While certification is in process, the card is still set but the popup stays unshown.
        if (accountDetailInfoState.value != null &&
            accountDetailInfoState.value!!.certificationStatus != CertificationStatus.CertificationInProcess
        ) {
            // Show the popup only when no display time has been recorded yet
            if (publishContentViewModel.publishSingleBox == null || publishContentViewModel.publishSingleBox == 0L) {
                popUpControlUpdate(InfluencePopState.Coming)
                // Once a non-zero timestamp is recorded, later calls will not show the popup
                // again. The saved copy is kept under the PUBLISH_SCREEN_BOX key.
                publishContentViewModel.publishSingleBox = Date().time
                SpUtilsMMKV.put("PUBLISH_SCREEN_BOX", Date().time)
            }
        }
    }
}
