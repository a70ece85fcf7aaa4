/*
 * Builds NoticeSettingViewModel instances for Dagger from an InfoAndPolicyDataSource and a
 * SavedStateHandle. The static create wraps the two providers in a factory. Each get then resolves
 * both providers and hands the values to newInstance, which passes them straight to the view model
 * constructor.
 */
package com.seltevo.youni.activities.setting.noticeSetting;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeSettingViewModel_Factory implements Factory<NoticeSettingViewModel> {
  private final Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public NoticeSettingViewModel_Factory(
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.infoAndPolicyDataSourceProvider = infoAndPolicyDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NoticeSettingViewModel get() {
    // Both providers are asked again on every call, and newInstance always constructs a new view
    // model. Whether the data source and saved state are shared between calls is up to those
    // providers' own scopes.
    return newInstance(infoAndPolicyDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static NoticeSettingViewModel_Factory create(
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NoticeSettingViewModel_Factory(infoAndPolicyDataSourceProvider, savedStateHandleProvider);
  }

  public static NoticeSettingViewModel newInstance(InfoAndPolicyDataSource infoAndPolicyDataSource,
      SavedStateHandle savedStateHandle) {
    return new NoticeSettingViewModel(infoAndPolicyDataSource, savedStateHandle);
  }
}
