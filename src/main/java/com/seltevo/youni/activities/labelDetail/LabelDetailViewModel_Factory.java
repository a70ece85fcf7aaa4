/*
 * Builds a LabelDetailViewModel from a ContentDataSource and a SavedStateHandle, each obtained
 * from its own Provider. The instance form resolves both providers on every get() call. The static
 * newInstance skips the providers and takes dependencies that are already resolved.
 */
package com.seltevo.youni.activities.labelDetail;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.ContentDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabelDetailViewModel_Factory implements Factory<LabelDetailViewModel> {
  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LabelDetailViewModel_Factory(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LabelDetailViewModel get() {
    // Both providers are queried on each call, and a new view model is constructed every time;
    // whether the dependencies themselves are shared depends on how those providers are bound.
    return newInstance(contentDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor, keeping the same two providers in the same order.
   */
  public static LabelDetailViewModel_Factory create(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LabelDetailViewModel_Factory(contentDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Passes the arguments straight to the view model constructor in declaration order.
   */
  public static LabelDetailViewModel newInstance(ContentDataSource contentDataSource,
      SavedStateHandle savedStateHandle) {
    return new LabelDetailViewModel(contentDataSource, savedStateHandle);
  }
}
