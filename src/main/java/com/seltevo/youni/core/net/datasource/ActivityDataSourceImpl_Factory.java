/*
 * Supplies ActivityDataSourceImpl objects to Dagger, each built around an ActivityApi drawn from
 * the provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.ActivityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityDataSourceImpl_Factory implements Factory<ActivityDataSourceImpl> {
  private final Provider<ActivityApi> apiProvider;

  public ActivityDataSourceImpl_Factory(Provider<ActivityApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ActivityDataSourceImpl get() {
    // Pulls a fresh ActivityApi from the provider on each call and wraps it in a new
    // ActivityDataSourceImpl, so this factory itself keeps no instance.
    return newInstance(apiProvider.get());
  }

  public static ActivityDataSourceImpl_Factory create(Provider<ActivityApi> apiProvider) {
    return new ActivityDataSourceImpl_Factory(apiProvider);
  }

  public static ActivityDataSourceImpl newInstance(ActivityApi api) {
    return new ActivityDataSourceImpl(api);
  }
}
