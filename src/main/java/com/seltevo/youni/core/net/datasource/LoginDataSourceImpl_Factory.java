/*
 * Supplies LoginDataSourceImpl objects to Dagger, each built around a LoginApi drawn from the
 * provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginDataSourceImpl_Factory implements Factory<LoginDataSourceImpl> {
  private final Provider<LoginApi> apiProvider;

  public LoginDataSourceImpl_Factory(Provider<LoginApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginDataSourceImpl get() {
    // Pulls a LoginApi from the provider on every call and builds a new LoginDataSourceImpl, so
    // this factory caches nothing between calls.
    return newInstance(apiProvider.get());
  }

  public static LoginDataSourceImpl_Factory create(Provider<LoginApi> apiProvider) {
    return new LoginDataSourceImpl_Factory(apiProvider);
  }

  public static LoginDataSourceImpl newInstance(LoginApi api) {
    return new LoginDataSourceImpl(api);
  }
}
