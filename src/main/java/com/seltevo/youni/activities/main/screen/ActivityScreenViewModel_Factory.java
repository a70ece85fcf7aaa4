/*
 * Builds ActivityScreenViewModel instances for Dagger from five providers, one for each
 * constructor argument. The constructor or create() only stores the providers. Each get() pulls
 * one value from every provider and hands them to newInstance(), which calls the ViewModel
 * constructor in the same argument order. newInstance() can also be called directly when the five
 * dependencies are already at hand.
 */
package com.seltevo.youni.activities.main.screen;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.ActivityDataSource;
import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityScreenViewModel_Factory implements Factory<ActivityScreenViewModel> {
  /**
   * Supplies the first constructor argument; the other four provider fields below follow the
   * constructor's parameter order.
   */
  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ActivityScreenViewModel_Factory(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.infoAndPolicyDataSourceProvider = infoAndPolicyDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Java evaluates arguments left to right, so the activity source is requested first and the
   * SavedStateHandle last. A provider that throws stops construction before any ViewModel exists,
   * and nothing is cached, so each call builds a new ViewModel.
   */
  @Override
  public ActivityScreenViewModel get() {
    return newInstance(activityDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), infoAndPolicyDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Takes the same providers in the same order as the constructor and calls get() on none of them,
   * so no dependency is resolved until get() runs.
   */
  public static ActivityScreenViewModel_Factory create(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ActivityScreenViewModel_Factory(activityDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, infoAndPolicyDataSourceProvider, savedStateHandleProvider);
  }

  public static ActivityScreenViewModel newInstance(ActivityDataSource activityDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      InfoAndPolicyDataSource infoAndPolicyDataSource, SavedStateHandle savedStateHandle) {
    return new ActivityScreenViewModel(activityDataSource, focusDataSource, blackDataSource, infoAndPolicyDataSource, savedStateHandle);
  }
}
