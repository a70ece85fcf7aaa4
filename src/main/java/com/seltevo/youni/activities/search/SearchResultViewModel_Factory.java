/*
 * Builds SearchResultViewModel instances for Dagger from five data sources and a SavedStateHandle.
 * The constructor or create stores one Provider per dependency. Each get call asks every provider
 * for a value in a fixed order and passes the values to newInstance, which calls the view model
 * constructor directly. Nothing is cached here, so each get returns a new view model, and any
 * sharing of dependencies is decided by the providers themselves.
 */
package com.seltevo.youni.activities.search;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.ActivityDataSource;
import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.ContentDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultViewModel_Factory implements Factory<SearchResultViewModel> {
  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchResultViewModel_Factory(Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<AccDataSource> accDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.accDataSourceProvider = accDataSourceProvider;
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Pulls from the providers in constructor-parameter order. Whether a provider returns a shared
   * or a fresh instance is up to that provider.
   */
  @Override
  public SearchResultViewModel get() {
    return newInstance(focusDataSourceProvider.get(), blackDataSourceProvider.get(), accDataSourceProvider.get(), contentDataSourceProvider.get(), activityDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor. It does no null checks on the
   * providers, so a null provider only throws a NullPointerException once get is called.
   */
  public static SearchResultViewModel_Factory create(
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<AccDataSource> accDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchResultViewModel_Factory(focusDataSourceProvider, blackDataSourceProvider, accDataSourceProvider, contentDataSourceProvider, activityDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Bypasses providers entirely, so callers or tests can build the view model from dependencies
   * they already hold. Argument order must match the view model constructor.
   */
  public static SearchResultViewModel newInstance(FocusDataSource focusDataSource,
      BlackDataSource blackDataSource, AccDataSource accDataSource,
      ContentDataSource contentDataSource, ActivityDataSource activityDataSource,
      SavedStateHandle savedStateHandle) {
    return new SearchResultViewModel(focusDataSource, blackDataSource, accDataSource, contentDataSource, activityDataSource, savedStateHandle);
  }
}
