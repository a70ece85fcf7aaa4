/*
 * Builds CustomCodeScannerViewModel from an AccDataSource and a SavedStateHandle, each supplied by
 * a provider. The constructor or create only stores the two providers. Each get() call asks both
 * providers for a value and passes them to newInstance, so every call yields a new ViewModel.
 */
package com.seltevo.youni.activities.codeScanner;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomCodeScannerViewModel_Factory implements Factory<CustomCodeScannerViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CustomCodeScannerViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomCodeScannerViewModel get() {
    // Arguments follow constructor order: data source first, then saved state.
    return newInstance(accDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static CustomCodeScannerViewModel_Factory create(
      Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomCodeScannerViewModel_Factory(accDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the ViewModel straight from given values without any provider; get() delegates here.
   */
  public static CustomCodeScannerViewModel newInstance(AccDataSource accDataSource,
      SavedStateHandle savedStateHandle) {
    return new CustomCodeScannerViewModel(accDataSource, savedStateHandle);
  }
}
