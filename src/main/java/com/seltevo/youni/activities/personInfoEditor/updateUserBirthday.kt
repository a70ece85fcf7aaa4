/*
 * Sends a chosen birthday to the server through updateBirthday. Success writes it into the Compose
 * state and into the cached user info, which is then saved. Failure logs the error and shows a
 * toast.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.toastCenter

import java.util.Date

/**
 * The shown and saved birthday changes only after the server accepts the date; on Failure the old
 * value stays.
 */
suspend fun updateUserBirthday(
    viewModel: AccountDetailInfoEditorViewModel,
    tempBirthday: Date,
    context: Context,
    birthday: MutableState<Date>,
) {
    when (viewModel.infoAndPolicyDataSource.updateBirthday(tempBirthday)) {
        is Failure -> {
            Log.d("Update Birthday", "req fail")
            context.toastCenter("生日设置失败")
        }

        is Success -> {
            birthday.value = tempBirthday
            // copy keeps the other userInfo fields. A null userInfo stays null, so no birthday is
            // stored there.
            viewModel.accountDetailInfo.value?.run { userInfo = userInfo?.copy(birthday = tempBirthday) }
            viewModel.saveAccountDetailInfo(viewModel.accountDetailInfo.value!!)
        }
    }
}
