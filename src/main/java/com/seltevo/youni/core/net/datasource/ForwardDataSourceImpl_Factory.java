/*
 * Supplies ForwardDataSourceImpl objects to Dagger, each built around a ForwardApi drawn from the
 * provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.ForwardApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForwardDataSourceImpl_Factory implements Factory<ForwardDataSourceImpl> {
  private final Provider<ForwardApi> apiProvider;

  public ForwardDataSourceImpl_Factory(Provider<ForwardApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ForwardDataSourceImpl get() {
    // Pulls a ForwardApi from the provider on every call and wraps it in a new
    // ForwardDataSourceImpl, so this factory keeps no instance between calls.
    return newInstance(apiProvider.get());
  }

  public static ForwardDataSourceImpl_Factory create(Provider<ForwardApi> apiProvider) {
    return new ForwardDataSourceImpl_Factory(apiProvider);
  }

  public static ForwardDataSourceImpl newInstance(ForwardApi api) {
    return new ForwardDataSourceImpl(api);
  }
}
