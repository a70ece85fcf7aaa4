/*
 * Builds AtSelectViewModel instances for Dagger from a FocusDataSource provider and a
 * SavedStateHandle provider. The static create method stores both providers in a new factory. get
 * resolves them in constructor order and delegates to newInstance. newInstance can also be called
 * on its own with ready-made arguments.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtSelectViewModel_Factory implements Factory<AtSelectViewModel> {
  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AtSelectViewModel_Factory(Provider<FocusDataSource> focusDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AtSelectViewModel get() {
    // Both providers are queried on every call, and newInstance always uses new, so each get
    // returns a distinct view model.
    return newInstance(focusDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static AtSelectViewModel_Factory create(
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AtSelectViewModel_Factory(focusDataSourceProvider, savedStateHandleProvider);
  }

  public static AtSelectViewModel newInstance(FocusDataSource focusDataSource,
      SavedStateHandle savedStateHandle) {
    return new AtSelectViewModel(focusDataSource, savedStateHandle);
  }
}
