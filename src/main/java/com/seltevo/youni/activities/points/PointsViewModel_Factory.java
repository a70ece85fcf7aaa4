/*
 * Builds PointsViewModel instances for Dagger from two providers, one for an AccDataSource and one
 * for a SavedStateHandle. The static create method wraps the two providers in a factory. get
 * resolves both providers and passes the results to newInstance, which calls the view model's
 * constructor directly.
 */
package com.seltevo.youni.activities.points;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsViewModel_Factory implements Factory<PointsViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PointsViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PointsViewModel get() {
    // Each call asks both providers again and constructs a new object, so every get returns a
    // separate PointsViewModel.
    return newInstance(accDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static PointsViewModel_Factory create(Provider<AccDataSource> accDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PointsViewModel_Factory(accDataSourceProvider, savedStateHandleProvider);
  }

  public static PointsViewModel newInstance(AccDataSource accDataSource,
      SavedStateHandle savedStateHandle) {
    return new PointsViewModel(accDataSource, savedStateHandle);
  }
}
