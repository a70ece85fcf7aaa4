/*
 * Submits an uploaded background address and accepts a nullable local uri. On server success the
 * address goes into the screen state and the cached account record, which is then saved; on
 * failure only a toast is shown.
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

suspend fun updateOrgBackground(
    viewModel: AccountDetailInfoEditorViewModel,
    newBackPutResult: OssManager.PutResult,
    context: Context,
    uri: Uri?,
    backUrl: MutableState<String>
) {
    when (val updateBackUrlResult =
        viewModel.infoAndPolicyDataSource.updateBack(newBackPutResult.accessUrl)) {
        is Failure -> {
            context.toastCenter(context.getString(R.string.edit_background_url_update_fail_hint))
        }

        is Success -> {
            backUrl.value = newBackPutResult.accessUrl
            // A null uri overwrites the stored local background uri with null.
            viewModel.accountDetailInfo.value?.backUri = uri
            viewModel.accountDetailInfo.value?.backUrl = backUrl.value
            // Requires the account record to have loaded, since the not-null assertion throws
            // otherwise.
            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
            context.toastCenter(context.getString(R.string.edit_background_success_hint))
        }
    }
}
