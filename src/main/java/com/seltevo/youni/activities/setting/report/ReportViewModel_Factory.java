/*
 * Builds ReportViewModel instances for Dagger. The factory keeps providers for a SysDataSource and
 * a SavedStateHandle, and each get call resolves both and constructs a new view model from them.
 */
package com.seltevo.youni.activities.setting.report;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.SysDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<SysDataSource> sysDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReportViewModel_Factory(Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sysDataSourceProvider = sysDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ReportViewModel get() {
    // Both providers are queried on every call, so each view model gets whatever the providers
    // return at that moment rather than a value cached by this factory.
    return newInstance(sysDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReportViewModel_Factory(sysDataSourceProvider, savedStateHandleProvider);
  }

  // Lets a caller that already holds both dependencies build the view model without going through
  // any provider.
  public static ReportViewModel newInstance(SysDataSource sysDataSource,
      SavedStateHandle savedStateHandle) {
    return new ReportViewModel(sysDataSource, savedStateHandle);
  }
}
