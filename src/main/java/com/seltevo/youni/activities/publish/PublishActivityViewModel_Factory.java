/*
 * Builds PublishActivityViewModel instances for Dagger from three providers: an AccDataSource, a
 * SysDataSource and a SavedStateHandle. The static create method stores all three providers in a
 * new factory. get resolves each provider and hands the results to newInstance, which calls the
 * three-argument constructor. Tests or callers that already hold the dependencies can call
 * newInstance directly.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.SysDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The three provider fields match the view model's constructor parameters one-to-one, and they are
 * set only by the constructor below.
 */
public final class PublishActivityViewModel_Factory implements Factory<PublishActivityViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<SysDataSource> sysDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PublishActivityViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.sysDataSourceProvider = sysDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PublishActivityViewModel get() {
    // The arguments follow the constructor order: account source, system source, then saved state.
    // Swapping the two data sources would fail to compile because their types differ. Each call
    // resolves every provider again and returns a new view model.
    return newInstance(accDataSourceProvider.get(), sysDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static PublishActivityViewModel_Factory create(
      Provider<AccDataSource> accDataSourceProvider, Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PublishActivityViewModel_Factory(accDataSourceProvider, sysDataSourceProvider, savedStateHandleProvider);
  }

  public static PublishActivityViewModel newInstance(AccDataSource accDataSource,
      SysDataSource sysDataSource, SavedStateHandle savedStateHandle) {
    return new PublishActivityViewModel(accDataSource, sysDataSource, savedStateHandle);
  }
}
