/*
 * Wraps a millisecond value in a Date and launches updateUserBirthday in the view model's
 * coroutine scope, so the birthday state changes only if that call succeeds.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import java.util.Date

import kotlinx.coroutines.launch

class NormalUserBirthdayChooser(
    private val viewModel: AccountDetailInfoEditorViewModel,
    private val context: Context,
    private val birthday: MutableState<Date>,
) :
    Function1<Long, Unit> {

    override fun invoke(maybeMilis: Long) {
        //确认生日变更之前只将生日日期情况取出
        val tempBirthday = Date(maybeMilis)
        // The launch runs in viewModelScope, so the request is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            updateUserBirthday(
                viewModel = viewModel,
                tempBirthday = tempBirthday,
                context = context,
                birthday = birthday
            )
        }
    }
}
