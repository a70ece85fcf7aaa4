/*
 * Builds FocusRecommendViewModel instances for Dagger from three providers: a focus and a black
 * data source plus a SavedStateHandle. The providers are kept unresolved until get, which fetches
 * all three and forwards them through newInstance to the constructor. The static create and
 * newInstance cover callers holding providers or ready values.
 */
package com.seltevo.youni.activities.focusRecommend;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusRecommendViewModel_Factory implements Factory<FocusRecommendViewModel> {
  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FocusRecommendViewModel_Factory(Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FocusRecommendViewModel get() {
    // Every call resolves all providers again and yields a new view model. The focus, black,
    // saved-state order must match newInstance.
    return newInstance(focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Only stores the providers; no dependency is fetched here.
   */
  public static FocusRecommendViewModel_Factory create(
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FocusRecommendViewModel_Factory(focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Single construction point shared by get and direct callers, so both build the view model
   * alike.
   */
  public static FocusRecommendViewModel newInstance(FocusDataSource focusDataSource,
      BlackDataSource blackDataSource, SavedStateHandle savedStateHandle) {
    return new FocusRecommendViewModel(focusDataSource, blackDataSource, savedStateHandle);
  }
}
