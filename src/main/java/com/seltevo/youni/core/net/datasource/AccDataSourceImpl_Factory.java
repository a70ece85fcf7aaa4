/*
 * Supplies AccDataSourceImpl objects to Dagger, each built around an AccApi drawn from the
 * provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.AccApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccDataSourceImpl_Factory implements Factory<AccDataSourceImpl> {
  private final Provider<AccApi> apiProvider;

  public AccDataSourceImpl_Factory(Provider<AccApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccDataSourceImpl get() {
    // Asks the provider for an AccApi on each call and builds a new AccDataSourceImpl, so this
    // factory never caches an instance.
    return newInstance(apiProvider.get());
  }

  public static AccDataSourceImpl_Factory create(Provider<AccApi> apiProvider) {
    return new AccDataSourceImpl_Factory(apiProvider);
  }

  public static AccDataSourceImpl newInstance(AccApi api) {
    return new AccDataSourceImpl(api);
  }
}
