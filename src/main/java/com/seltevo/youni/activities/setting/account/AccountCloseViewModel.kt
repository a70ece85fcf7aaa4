/*
 * Holds the injected SysDataSource, which the account close screen uses to call submitClose inside
 * this view model's viewModelScope.
 */
package com.seltevo.youni.activities.setting.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.net.datasource.SysDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountCloseViewModel @Inject constructor(
    val sysDataSource: SysDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

}
