/*
 * Creates SelfPasscodeViewModel instances for Dagger from an AccDataSource and a SavedStateHandle.
 * Each get call takes one value from each provider and hands them to newInstance, which calls the
 * constructor. No instance is kept, so every call produces a new view model.
 */
package com.seltevo.youni.activities.selfPasscode;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfPasscodeViewModel_Factory implements Factory<SelfPasscodeViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SelfPasscodeViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SelfPasscodeViewModel get() {
    return newInstance(accDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static SelfPasscodeViewModel_Factory create(
      Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelfPasscodeViewModel_Factory(accDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Callable directly with resolved dependencies, skipping the providers. Argument order follows
   * the view model constructor.
   */
  public static SelfPasscodeViewModel newInstance(AccDataSource accDataSource,
      SavedStateHandle savedStateHandle) {
    return new SelfPasscodeViewModel(accDataSource, savedStateHandle);
  }
}
