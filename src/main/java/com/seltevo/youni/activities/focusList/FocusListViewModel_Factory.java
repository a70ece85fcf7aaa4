/*
 * Builds FocusListViewModel instances for Dagger from four providers: a focus, a black and a
 * content data source, plus a SavedStateHandle. The providers are stored when the factory is
 * constructed and are only resolved inside get. Each get therefore pulls current values from all
 * four and passes them through newInstance to the view model's constructor. The static create and
 * newInstance serve callers that hold providers or already-resolved values.
 */
package com.seltevo.youni.activities.focusList;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.ContentDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusListViewModel_Factory implements Factory<FocusListViewModel> {
  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FocusListViewModel_Factory(Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FocusListViewModel get() {
    // Each call asks every provider again and constructs a new view model. The argument order
    // (focus, black, content, saved state) must match newInstance and the constructor.
    return newInstance(focusDataSourceProvider.get(), blackDataSourceProvider.get(), contentDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Wraps the given providers without resolving any of them, so nothing is fetched until get runs.
   */
  public static FocusListViewModel_Factory create(
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FocusListViewModel_Factory(focusDataSourceProvider, blackDataSourceProvider, contentDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Keeps construction in one place, so get and direct callers build the view model the same way.
   */
  public static FocusListViewModel newInstance(FocusDataSource focusDataSource,
      BlackDataSource blackDataSource, ContentDataSource contentDataSource,
      SavedStateHandle savedStateHandle) {
    return new FocusListViewModel(focusDataSource, blackDataSource, contentDataSource, savedStateHandle);
  }
}
