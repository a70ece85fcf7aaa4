/*
 * A Hilt-injected view model whose only members are the public AccDataSource and SysDataSource
 * properties; savedStateHandle is taken by the constructor but not kept as a property.
 */
package com.seltevo.youni.activities.publish

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.SysDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PublishActivityViewModel
@Inject
constructor(
  val accDataSource: AccDataSource,
  val sysDataSource: SysDataSource,
  savedStateHandle: SavedStateHandle
) : ViewModel() {}
