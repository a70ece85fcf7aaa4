/*
 * Submits the current certification form when invoked, choosing the organisation, business or user
 * request from the account flags, and reports the outcome through Compose state shared with the
 * caller. The submit object and image URL list supply the request fields. A failure only clears
 * the progress bar. A success marks the account's certification as in process and saves it, clears
 * the progress bar and pauses. It then calls onFinish with the response data for a normal user, or
 * updates the status state for other accounts.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.os.Parcelable
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements a function type, so an instance can be passed wherever a no-argument callback is
 * expected; each call starts a new submission.
 */
class SubmitCertificationAction(
    private val viewModel: AccountDetailInfoItemEditorViewModel,
    private val selfAccountDetailInfo: AccountDetailInfo?,
    private val imgUrlList: ArrayList<String>,
    private val onFinish:  (DetailInfoType, String, Parcelable?) -> Unit,
    private val currentSubmitObj: MutableState<CertificationSubmitObj?>,
    private val currentSubmitShowProgressBar: MutableState<Boolean>,
    private val selfAccountCertStatus: MutableState<CertificationStatus?>

) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // The requests leave the main thread themselves; the state writes and the onFinish
            // call stay on it.
            // Requires selfAccountDetailInfo and currentSubmitObj.value to be non-null. isOrg
            // is checked before isBus, so an account with both flags submits as an
            // organisation.
            val res = if (selfAccountDetailInfo!!.account.isOrg) {
                viewModel.sysDataSource.submitOrgCertification(
                    currentSubmitObj.value!!.obName,
                    currentSubmitObj.value!!.obPerson,
                    currentSubmitObj.value!!.obPhone,
                    currentSubmitObj.value!!.obIndustry,
                    currentSubmitObj.value!!.college!!,
                    imgUrlList
                )
            } else if (selfAccountDetailInfo!!.account.isBus) {
                // Business accounts send obCity where organisations send college; obCity must be
                // non-null here.
                viewModel.sysDataSource.submitBusCertification(
                    currentSubmitObj.value!!.obName,
                    currentSubmitObj.value!!.obPerson,
                    currentSubmitObj.value!!.obPhone,
                    currentSubmitObj.value!!.obIndustry,
                    currentSubmitObj.value!!.obCity!!,
                    imgUrlList
                )
            } else {
                // Any other account is submitted as a user with personal study fields; college
                // must be non-null.
                viewModel.sysDataSource.submitUserCertification(
                    currentSubmitObj.value!!.name,
                    currentSubmitObj.value!!.college!!,
                    currentSubmitObj.value!!.department,
                    currentSubmitObj.value!!.profession,
                    currentSubmitObj.value!!.grade,
                    imgUrlList
                )
            }
            // A result that is neither Failure nor Success changes no state.
            if (res is Failure) {
                currentSubmitShowProgressBar.value = false
                Log.d("Submit Certification", "req fail")
            } else if (res is Success) {
                selfAccountDetailInfo?.let {
                    // The account object is changed in place, so any other holder of this
                    // reference sees the new status.
                    it.certificationStatus = CertificationStatus.CertificationInProcess
                    viewModel.saveAccountDetailInfo(selfAccountDetailInfo)
                }
                currentSubmitShowProgressBar.value = false
                // delay suspends rather than blocks, so the UI can redraw without the progress bar
                // during the pause.
                delay(300)
                if (selfAccountDetailInfo.account.isNormalUser) {
                    onFinish(
                        viewModel.detailInfoType,
                        res.data,
                        null
                    )
                } else {
                    selfAccountCertStatus.value = CertificationStatus.CertificationInProcess
                }
            }
        }
    }
}
