/*
 * Supplies OrganizationViewModel instances to Dagger. The constructor only stores four providers.
 * get() asks each provider for a value and passes the values to newInstance, which runs the view
 * model constructor. Nothing else is cached, so every get() builds a new view model and queries
 * all four providers again.
 */
package com.seltevo.youni.activities.main.screen.activity;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationViewModel_Factory implements Factory<OrganizationViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved while the factory is
   * being wired.
   */
  public OrganizationViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OrganizationViewModel get() {
    // The argument order AccDataSource, FocusDataSource, BlackDataSource, SavedStateHandle must
    // match newInstance and the view model constructor.
    return newInstance(accDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static creation path that does the same as the constructor.
   */
  public static OrganizationViewModel_Factory create(
      Provider<AccDataSource> accDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OrganizationViewModel_Factory(accDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers, for callers that already hold the resolved dependencies.
   */
  public static OrganizationViewModel newInstance(AccDataSource accDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      SavedStateHandle savedStateHandle) {
    return new OrganizationViewModel(accDataSource, focusDataSource, blackDataSource, savedStateHandle);
  }
}
