/*
 * Creates AccountCloseViewModel instances for Dagger from a SysDataSource and a SavedStateHandle.
 * Each get call takes one value from each provider and passes them to newInstance, which calls the
 * constructor. No instance is stored, so every call returns a new view model.
 */
package com.seltevo.youni.activities.setting.account;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.SysDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountCloseViewModel_Factory implements Factory<AccountCloseViewModel> {
  private final Provider<SysDataSource> sysDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AccountCloseViewModel_Factory(Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sysDataSourceProvider = sysDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AccountCloseViewModel get() {
    return newInstance(sysDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static AccountCloseViewModel_Factory create(
      Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AccountCloseViewModel_Factory(sysDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Callable directly with resolved dependencies, skipping the providers. Argument order follows
   * the view model constructor.
   */
  public static AccountCloseViewModel newInstance(SysDataSource sysDataSource,
      SavedStateHandle savedStateHandle) {
    return new AccountCloseViewModel(sysDataSource, savedStateHandle);
  }
}
