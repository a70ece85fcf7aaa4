/*
 * Sends an already uploaded background address to the server. On success it updates the screen
 * state, the view model's cached record and local storage; on failure it only shows a toast.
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

/**
 * 将新背景地址提交到服务端，成功后同步本地资料并保存
 */
suspend fun updateNormalUserBackground(
    viewModel: AccountDetailInfoEditorViewModel,
    newBackPutResult: OssManager.PutResult,
    context: Context,
    uri: Uri,
    backUrl: MutableState<String>
) {
    when (val updateBackUrlResult =
        viewModel.infoAndPolicyDataSource.updateBack(newBackPutResult.accessUrl)) {
        is Failure -> {
            context.toastCenter(context.getString(R.string.edit_background_url_update_fail_hint))
        }

        is Success -> {
            backUrl.value = newBackPutResult.accessUrl
            // The record keeps both the locally picked image uri and its uploaded address.
            viewModel.accountDetailInfo.value?.backUri = uri
            viewModel.accountDetailInfo.value?.backUrl = backUrl.value
            // Requires the account record to have loaded, since the not-null assertion throws
            // otherwise.
            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
            context.toastCenter(context.getString(R.string.edit_background_success_hint))
        }
    }
}
