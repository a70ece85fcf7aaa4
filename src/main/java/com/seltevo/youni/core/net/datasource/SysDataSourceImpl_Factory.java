/*
 * Supplies SysDataSourceImpl objects to Dagger, each built around a SysApi drawn from the provider
 * this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SysDataSourceImpl_Factory implements Factory<SysDataSourceImpl> {
  private final Provider<SysApi> apiProvider;

  public SysDataSourceImpl_Factory(Provider<SysApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SysDataSourceImpl get() {
    // Pulls a SysApi from the provider on every call and builds a new SysDataSourceImpl, so this
    // factory caches nothing between calls.
    return newInstance(apiProvider.get());
  }

  public static SysDataSourceImpl_Factory create(Provider<SysApi> apiProvider) {
    return new SysDataSourceImpl_Factory(apiProvider);
  }

  public static SysDataSourceImpl newInstance(SysApi api) {
    return new SysDataSourceImpl(api);
  }
}
