/*
 * Builds a LocationDetailViewModel from a ContentDataSource and a SavedStateHandle, each obtained
 * from its own Provider. The instance form resolves both providers every time get() runs. The
 * static newInstance accepts dependencies that are already resolved and bypasses the providers
 * entirely.
 */
package com.seltevo.youni.activities.locationDetail;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.ContentDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationDetailViewModel_Factory implements Factory<LocationDetailViewModel> {
  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LocationDetailViewModel_Factory(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LocationDetailViewModel get() {
    // Each call queries both providers and constructs a fresh view model; whether the data source
    // is shared depends on how its provider is bound.
    return newInstance(contentDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor, keeping the same two providers in the same order.
   */
  public static LocationDetailViewModel_Factory create(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LocationDetailViewModel_Factory(contentDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Passes the arguments directly to the view model constructor in declaration order.
   */
  public static LocationDetailViewModel newInstance(ContentDataSource contentDataSource,
      SavedStateHandle savedStateHandle) {
    return new LocationDetailViewModel(contentDataSource, savedStateHandle);
  }
}
