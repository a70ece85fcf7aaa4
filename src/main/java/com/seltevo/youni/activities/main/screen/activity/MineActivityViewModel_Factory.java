/*
 * Supplies MineActivityViewModel instances to Dagger. The constructor only stores four providers,
 * starting with ActivityDataSource. get() asks each provider for a value and passes the values to
 * newInstance, which runs the view model constructor. Nothing else is cached, so every get()
 * builds a new view model and queries all four providers again.
 */
package com.seltevo.youni.activities.main.screen.activity;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.ActivityDataSource;
import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineActivityViewModel_Factory implements Factory<MineActivityViewModel> {
  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved while the factory is
   * being wired.
   */
  public MineActivityViewModel_Factory(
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
  public MineActivityViewModel get() {
    // The argument order ActivityDataSource, FocusDataSource, BlackDataSource, SavedStateHandle
    // must match newInstance and the view model constructor.
    return newInstance(activityDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static creation path that does the same as the constructor.
   */
  public static MineActivityViewModel_Factory create(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MineActivityViewModel_Factory(activityDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers, for callers that already hold the resolved dependencies.
   */
  public static MineActivityViewModel newInstance(ActivityDataSource activityDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      SavedStateHandle savedStateHandle) {
    return new MineActivityViewModel(activityDataSource, focusDataSource, blackDataSource, savedStateHandle);
  }
}
