package com.seltevo.youni.activities.setting.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.net.datasource.SysDataSource
import javax.inject.Inject

/**
 * Dependencies arrive through constructor injection; sysDataSource is exposed publicly.
 */
class AccountCloseViewModel @Inject constructor(
    val sysDataSource: SysDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

}
