/*
 * Builds PrivacySettingViewModel instances for Dagger from an InfoAndPolicyDataSource and a
 * SavedStateHandle. The static create wraps both providers in a factory. Each get resolves them
 * and hands the values to newInstance, which forwards them directly to the view model constructor.
 */
package com.seltevo.youni.activities.setting.privacySetting;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacySettingViewModel_Factory implements Factory<PrivacySettingViewModel> {
  private final Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PrivacySettingViewModel_Factory(
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.infoAndPolicyDataSourceProvider = infoAndPolicyDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PrivacySettingViewModel get() {
    // The providers are asked again on every call, and newInstance always builds a new view model.
    // Any sharing of the data source comes from how its provider is scoped.
    return newInstance(infoAndPolicyDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static PrivacySettingViewModel_Factory create(
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PrivacySettingViewModel_Factory(infoAndPolicyDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * This method is static, so the view model can be built from plain dependencies without
   * providers.
   */
  public static PrivacySettingViewModel newInstance(
      InfoAndPolicyDataSource infoAndPolicyDataSource, SavedStateHandle savedStateHandle) {
    return new PrivacySettingViewModel(infoAndPolicyDataSource, savedStateHandle);
  }
}
