/*
 * Supplies FocusDataSourceImpl objects to Dagger, each built around a FocusApi drawn from the
 * provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.FocusApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusDataSourceImpl_Factory implements Factory<FocusDataSourceImpl> {
  private final Provider<FocusApi> apiProvider;

  public FocusDataSourceImpl_Factory(Provider<FocusApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FocusDataSourceImpl get() {
    // Pulls a FocusApi from the provider on every call and builds a new FocusDataSourceImpl, so
    // this factory caches nothing between calls.
    return newInstance(apiProvider.get());
  }

  public static FocusDataSourceImpl_Factory create(Provider<FocusApi> apiProvider) {
    return new FocusDataSourceImpl_Factory(apiProvider);
  }

  public static FocusDataSourceImpl newInstance(FocusApi api) {
    return new FocusDataSourceImpl(api);
  }
}
