/*
 * A Hilt view model that only exposes the injected SysDataSource, so OpinionScreen can call
 * submitOpinion from viewModelScope.
 */
package com.seltevo.youni.activities.setting.opinion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.net.datasource.SysDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OpinionViewModel @Inject constructor(
    val sysDataSource: SysDataSource,
    savedStateHandle: SavedStateHandle
)  : ViewModel(){


}
