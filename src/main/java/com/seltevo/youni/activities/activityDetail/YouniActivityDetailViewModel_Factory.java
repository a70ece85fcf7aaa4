/*
 * Builds YouniActivityDetailViewModel objects for dependency injection. It keeps one Provider for
 * each constructor argument. Each call to get asks every provider for a value and passes the four
 * values to the constructor through newInstance. create wraps four providers in a new factory.
 * newInstance lets a caller that already holds the data sources and the SavedStateHandle build the
 * view model directly.
 */
package com.seltevo.youni.activities.activityDetail;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.ActivityDataSource;
import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YouniActivityDetailViewModel_Factory implements Factory<YouniActivityDetailViewModel> {
  /**
   * All four provider fields are set once in the constructor and read on every call to get.
   */
  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public YouniActivityDetailViewModel_Factory(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public YouniActivityDetailViewModel get() {
    // Nothing is cached here, so each call builds a new view model. The providers are queried in
    // the constructor's parameter order: activity, focus, black, then saved state.
    return newInstance(activityDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static YouniActivityDetailViewModel_Factory create(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new YouniActivityDetailViewModel_Factory(activityDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * This is the single place that calls the view model constructor. get goes through here as well,
   * so a change to the constructor's parameters only has to be matched in this method.
   */
  public static YouniActivityDetailViewModel newInstance(ActivityDataSource activityDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      SavedStateHandle savedStateHandle) {
    return new YouniActivityDetailViewModel(activityDataSource, focusDataSource, blackDataSource, savedStateHandle);
  }
}
