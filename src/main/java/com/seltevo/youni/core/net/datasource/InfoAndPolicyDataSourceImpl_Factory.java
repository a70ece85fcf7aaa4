/*
 * Supplies InfoAndPolicyDataSourceImpl objects to Dagger, each built around an
 * InfoAndPolicyUpdateApi drawn from the provider this factory holds; the API type's name differs
 * from the data source's.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.InfoAndPolicyUpdateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoAndPolicyDataSourceImpl_Factory implements Factory<InfoAndPolicyDataSourceImpl> {
  private final Provider<InfoAndPolicyUpdateApi> apiProvider;

  public InfoAndPolicyDataSourceImpl_Factory(Provider<InfoAndPolicyUpdateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InfoAndPolicyDataSourceImpl get() {
    // Pulls an InfoAndPolicyUpdateApi from the provider on every call and builds a new
    // InfoAndPolicyDataSourceImpl, so this factory caches nothing between calls.
    return newInstance(apiProvider.get());
  }

  public static InfoAndPolicyDataSourceImpl_Factory create(
      Provider<InfoAndPolicyUpdateApi> apiProvider) {
    return new InfoAndPolicyDataSourceImpl_Factory(apiProvider);
  }

  public static InfoAndPolicyDataSourceImpl newInstance(InfoAndPolicyUpdateApi api) {
    return new InfoAndPolicyDataSourceImpl(api);
  }
}
