/*
 * Supplies PassConsumeInfoViewModel instances to Dagger. The constructor keeps two providers, and
 * each get() pulls an AccDataSource and a SavedStateHandle from them. It hands both to
 * newInstance, which runs the view model constructor.
 */
package com.seltevo.youni.activities.passConsumeInfo;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassConsumeInfoViewModel_Factory implements Factory<PassConsumeInfoViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PassConsumeInfoViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PassConsumeInfoViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model rather than
    // reusing one.
    return newInstance(accDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static PassConsumeInfoViewModel_Factory create(
      Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PassConsumeInfoViewModel_Factory(accDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the PassConsumeInfoViewModel constructor; the view model can also be
   * built here from given dependencies without providers.
   */
  public static PassConsumeInfoViewModel newInstance(AccDataSource accDataSource,
      SavedStateHandle savedStateHandle) {
    return new PassConsumeInfoViewModel(accDataSource, savedStateHandle);
  }
}
