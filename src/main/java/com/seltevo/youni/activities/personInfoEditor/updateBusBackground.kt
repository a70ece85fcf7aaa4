/*
 * Saves an uploaded background's access URL on the server through updateBack. Only after Success
 * does it copy that URL into the Compose state, set the local Uri and URL on the cached account
 * info, and persist that info. Failure shows a toast and changes nothing else.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.seltevo.youni.R
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter

suspend fun updateBusBackground(
    viewModel: AccountDetailInfoEditorViewModel,
    newBackPutResult: OssManager.PutResult,
    context: Context,
    uri: Uri,
    backUrl: MutableState<String>,
) {
    when (viewModel.infoAndPolicyDataSource.updateBack(newBackPutResult.accessUrl)) {
        is Failure -> {
            context.toastCenter(
                context.getString(R.string.edit_background_url_update_fail_hint)
            )
        }

        is Success -> {
            backUrl.value = newBackPutResult.accessUrl
            viewModel.accountDetailInfo.value?.run {
                backUri = uri
            }
            viewModel.accountDetailInfo.value?.run {
                // The this. prefix is needed because, inside run, the parameter backUrl shadows
                // the info's property of the same name.
                this.backUrl = backUrl.value
            }
            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
            context.toastCenter(
                context.getString(R.string.edit_background_success_hint)
            )
        }
    }
}
