package com.seltevo.youni.common.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import javax.inject.Inject

/**
 * Exposes its data sources as public properties and has no logic of its own. Actions elsewhere use
 * them and launch in its viewModelScope.
 */
class BottomMenuBoxViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val contentDataSource: ContentDataSource,
    val activityDataSource: ActivityDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
