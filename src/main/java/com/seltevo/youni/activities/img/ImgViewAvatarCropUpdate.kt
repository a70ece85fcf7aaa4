/*
 * Sends an uploaded avatar's access URL to the profile data source and shows a centered toast with
 * the outcome. On success it also writes the new URL into the caller's shared state and raises the
 * update flag, so the calling screen can show the change.
 */
package com.seltevo.youni.activities.img

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.R
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter

/**
 * 更新个人头像
 */
suspend fun updateAvatarCrop(
    viewModel: ImgViewViewModel,
    newAvatarPutResult: OssManager.PutResult,
    context: Context,
    backUpdate: MutableState<Boolean>,
    newSelfBackUrl: MutableState<String>
) {
    val result = viewModel.infoAndPolicyDataSource.updateLogo(
        newAvatarPutResult.accessUrl
    )
    // Only a Success result touches the two MutableStates; on Failure they keep their previous
    // values.
    when (result) {
        is Failure -> {
            context.toastCenter(context.getString(R.string.edit_avatar_url_update_fail_hint))
        }
        is Success -> {
            context.toastCenter(context.getString(R.string.edit_avatar_success_hint))
            backUpdate.value = true
            newSelfBackUrl.value = newAvatarPutResult.accessUrl
        }
    }
}
