package com.seltevo.youni.activities.publish

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.activities.personInfoEditor.CertificationSubmitObj
import com.seltevo.youni.activities.personInfoEditor.DetailInfoType
import com.seltevo.youni.activities.personInfoEditor.launchAccountDetailInfoItemEditorActivity
import com.seltevo.youni.core.model.account.AccountDetailInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This takes no arguments, so it can be passed wherever a () -> Job action is expected.
 */
internal class LaunchCertActivity(
    private val accountDetailInfoState: State<AccountDetailInfo?>,
    private val context: Context,
    private val certificationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val scope: CoroutineScope,
    private val popUpControlUpdate: (InfluencePopState) -> Unit
) : () -> Job {
    /**
     * accountDetailInfoState must hold a value, since each !! throws on null before the editor
     * opens. The editor starts first, then the popup is hidden after a delay in scope. Its Job is
     * returned so the caller can cancel it.
     */
    override fun invoke(): Job {
        // Opens the certification editor prefilled from the current account detail info
        launchAccountDetailInfoItemEditorActivity(
            context,
            certificationLauncher,
            DetailInfoType.Certification,
            "",
            CertificationSubmitObj(
                accountDetailInfoState.value!!.account.accType,
                accountDetailInfoState.value!!.certificationStatus,
                college = accountDetailInfoState.value!!.college,
                profession = accountDetailInfoState.value!!.profession
            )
        )
        return scope.launch { hideInfluencePopAfterDelay(popUpControlUpdate) }
    }
}
