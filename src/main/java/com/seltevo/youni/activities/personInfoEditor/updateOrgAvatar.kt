/*
 * Submits an uploaded logo address for an organization account. When the server accepts it, the
 * new address is mirrored into the screen's avatar state and the cached account record, and that
 * record is then persisted.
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

suspend fun updateOrgAvatar(
    viewModel: AccountDetailInfoEditorViewModel,
    newAvatarPutResult: OssManager.PutResult,
    context: Context,
    uri: Uri?,
    avatarUrl: MutableState<String>
) {
    when (val updateAvatarUrlResult =
        viewModel.infoAndPolicyDataSource.updateLogo(newAvatarPutResult.accessUrl)) {
        is Failure -> {
            context.toastCenter(context.getString(R.string.edit_avatar_url_update_fail_hint))
        }

        is Success -> {
            avatarUrl.value = newAvatarPutResult.accessUrl
            // Because uri is nullable here, a null argument clears any previously stored local
            // avatar uri.
            viewModel.accountDetailInfo.value?.avatarUri = uri
            viewModel.accountDetailInfo.value?.avatarUrl = avatarUrl.value
            // Requires the account record to have loaded, since the not-null assertion throws
            // otherwise.
            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
            context.toastCenter(context.getString(R.string.edit_avatar_success_hint))
        }
    }
}
