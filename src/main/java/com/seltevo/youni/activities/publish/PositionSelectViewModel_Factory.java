/*
 * Builds PositionSelectViewModel instances for Dagger from a PositionDataSource provider and a
 * SavedStateHandle provider. The static create method stores both providers in a new factory. Each
 * get resolves the providers in the order the constructor expects and delegates to newInstance.
 * newInstance simply calls the constructor and can be used without any providers.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.PositionDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionSelectViewModel_Factory implements Factory<PositionSelectViewModel> {
  private final Provider<PositionDataSource> positionDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PositionSelectViewModel_Factory(
      Provider<PositionDataSource> positionDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.positionDataSourceProvider = positionDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PositionSelectViewModel get() {
    // Neither provider result is kept, so both providers are asked again and a new
    // PositionSelectViewModel is made on every call.
    return newInstance(positionDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static PositionSelectViewModel_Factory create(
      Provider<PositionDataSource> positionDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PositionSelectViewModel_Factory(positionDataSourceProvider, savedStateHandleProvider);
  }

  public static PositionSelectViewModel newInstance(PositionDataSource positionDataSource,
      SavedStateHandle savedStateHandle) {
    return new PositionSelectViewModel(positionDataSource, savedStateHandle);
  }
}
