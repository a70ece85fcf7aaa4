/*
 * Builds a LoginViewModel from four dependencies: an AccDataSource, a LoginDataSource, a
 * SysDataSource and a SavedStateHandle. Each comes from its own Provider. get() resolves all four
 * providers on every call and passes the results to newInstance. The static create and newInstance
 * let callers supply either the providers or the resolved values, and every path keeps the same
 * parameter order.
 */
package com.seltevo.youni.activities.login;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.LoginDataSource;
import com.seltevo.youni.core.net.datasource.SysDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<LoginDataSource> loginDataSourceProvider;

  private final Provider<SysDataSource> sysDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public LoginViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<LoginDataSource> loginDataSourceProvider,
      Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.loginDataSourceProvider = loginDataSourceProvider;
    this.sysDataSourceProvider = sysDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginViewModel get() {
    // The argument order here must match newInstance and the LoginViewModel constructor:
    // AccDataSource, LoginDataSource, SysDataSource, then SavedStateHandle. A new view model is
    // built on each call.
    return newInstance(accDataSourceProvider.get(), loginDataSourceProvider.get(), sysDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static LoginViewModel_Factory create(Provider<AccDataSource> accDataSourceProvider,
      Provider<LoginDataSource> loginDataSourceProvider,
      Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginViewModel_Factory(accDataSourceProvider, loginDataSourceProvider, sysDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Calls the constructor directly with already-resolved values, bypassing the providers.
   */
  public static LoginViewModel newInstance(AccDataSource accDataSource,
      LoginDataSource loginDataSource, SysDataSource sysDataSource,
      SavedStateHandle savedStateHandle) {
    return new LoginViewModel(accDataSource, loginDataSource, sysDataSource, savedStateHandle);
  }
}
