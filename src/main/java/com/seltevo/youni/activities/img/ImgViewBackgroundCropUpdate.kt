/*
 * Sends an uploaded background image's access URL to the profile data source, then reports the
 * result with a centered toast. When the update succeeds, the caller's update flag is set and its
 * background URL state receives the new address.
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
 * 更新个人背景图
 */
suspend fun updateBackgroundCrop(
    viewModel: ImgViewViewModel,
    newBackPutResult: OssManager.PutResult,
    context: Context,
    backUpdate: MutableState<Boolean>,
    newSelfBackUrl: MutableState<String>
) {
    val result = viewModel.infoAndPolicyDataSource.updateBack(
        newBackPutResult.accessUrl
    )
    // A Failure leaves backUpdate and newSelfBackUrl unchanged, so the screen keeps the old
    // background.
    when (result) {
        is Failure -> {
            context.toastCenter(context.getString(R.string.edit_background_url_update_fail_hint))
        }
        is Success -> {
            context.toastCenter(context.getString(R.string.edit_background_success_hint))
            backUpdate.value = true
            newSelfBackUrl.value = newBackPutResult.accessUrl
        }
    }
}
