/*
 * Records an uploaded avatar's access URL on the server through updateLogo. Only on Success does
 * it mirror that URL into the Compose state and the cached account info, and then persist that
 * info. On Failure it only shows a toast, and local state stays untouched.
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

suspend fun updateBusAvatar(
    viewModel: AccountDetailInfoEditorViewModel,
    newAvatarPutResult: OssManager.PutResult,
    context: Context,
    uri: Uri,
    avatarUrl: MutableState<String>,
) {
    when (viewModel.infoAndPolicyDataSource.updateLogo(newAvatarPutResult.accessUrl)) {
        is Failure -> {
            context.toastCenter(context.getString(R.string.edit_avatar_url_update_fail_hint))
        }

        is Success -> {
            avatarUrl.value = newAvatarPutResult.accessUrl
            (viewModel.accountDetailInfo.value)?.run {
                avatarUri = uri
            }
            (viewModel.accountDetailInfo.value)?.run {
                this.avatarUrl = avatarUrl.value
            }
            // accountDetailInfo must be non-null at this point, because the !! throws otherwise.
            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
            context.toastCenter(context.getString(R.string.edit_avatar_success_hint))
        }
    }
}
