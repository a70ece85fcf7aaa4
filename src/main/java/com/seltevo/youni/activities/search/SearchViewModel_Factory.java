/*
 * Creates SearchViewModel instances for Dagger from a ContentDataSource and a SavedStateHandle.
 * Each get call draws one value from each provider and forwards them to newInstance, which calls
 * the constructor. No instance is retained, so every call yields a new view model.
 */
package com.seltevo.youni.activities.search;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.ContentDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchViewModel_Factory(Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(contentDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(contentDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand. Argument order follows
   * the view model constructor.
   */
  public static SearchViewModel newInstance(ContentDataSource contentDataSource,
      SavedStateHandle savedStateHandle) {
    return new SearchViewModel(contentDataSource, savedStateHandle);
  }
}
