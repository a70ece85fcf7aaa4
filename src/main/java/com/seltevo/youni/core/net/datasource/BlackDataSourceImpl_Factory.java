/*
 * Supplies BlackDataSourceImpl objects to Dagger, each built around a BlackApi drawn from the
 * provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.BlackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackDataSourceImpl_Factory implements Factory<BlackDataSourceImpl> {
  private final Provider<BlackApi> apiProvider;

  public BlackDataSourceImpl_Factory(Provider<BlackApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BlackDataSourceImpl get() {
    // Pulls a BlackApi from the provider on every call and builds a new BlackDataSourceImpl, so
    // this factory caches nothing between calls.
    return newInstance(apiProvider.get());
  }

  public static BlackDataSourceImpl_Factory create(Provider<BlackApi> apiProvider) {
    return new BlackDataSourceImpl_Factory(apiProvider);
  }

  public static BlackDataSourceImpl newInstance(BlackApi api) {
    return new BlackDataSourceImpl(api);
  }
}
