/*
 * Builds BlackListViewModel instances for Dagger from a FocusDataSource, a BlackDataSource and a
 * SavedStateHandle. create captures the three providers in a new factory. Each get resolves all
 * three and passes the results to newInstance, which forwards them unchanged to the constructor.
 */
package com.seltevo.youni.activities.setting.privacySetting;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackListViewModel_Factory implements Factory<BlackListViewModel> {
  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BlackListViewModel_Factory(Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BlackListViewModel get() {
    // The argument order follows the constructor: the focus source, then the black source, then
    // the saved state. Each provider is asked again on every call, so whether values are shared
    // depends on the providers.
    return newInstance(focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static BlackListViewModel_Factory create(
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BlackListViewModel_Factory(focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * This method is static, so the view model can be built from ready dependencies without
   * providers. It returns a new instance each time.
   */
  public static BlackListViewModel newInstance(FocusDataSource focusDataSource,
      BlackDataSource blackDataSource, SavedStateHandle savedStateHandle) {
    return new BlackListViewModel(focusDataSource, blackDataSource, savedStateHandle);
  }
}
