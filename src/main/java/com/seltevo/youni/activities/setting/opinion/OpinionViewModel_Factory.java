/*
 * Builds OpinionViewModel instances for Dagger from a SysDataSource and a SavedStateHandle. create
 * stores the two providers in a new factory. Each get resolves them and passes the results to
 * newInstance, which calls the constructor directly.
 */
package com.seltevo.youni.activities.setting.opinion;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.SysDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpinionViewModel_Factory implements Factory<OpinionViewModel> {
  private final Provider<SysDataSource> sysDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OpinionViewModel_Factory(Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sysDataSourceProvider = sysDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OpinionViewModel get() {
    // Both providers are queried on every call, in constructor order: the data source first, then
    // the saved state.
    return newInstance(sysDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static OpinionViewModel_Factory create(Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OpinionViewModel_Factory(sysDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * This method is static, so a caller that already holds both dependencies can build the view
   * model without wrapping them in providers.
   */
  public static OpinionViewModel newInstance(SysDataSource sysDataSource,
      SavedStateHandle savedStateHandle) {
    return new OpinionViewModel(sysDataSource, savedStateHandle);
  }
}
