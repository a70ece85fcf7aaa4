/*
 * Supplies NoticeDataSourceImpl objects to Dagger, each built around a NoticeApi drawn from the
 * provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.NoticeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeDataSourceImpl_Factory implements Factory<NoticeDataSourceImpl> {
  private final Provider<NoticeApi> apiProvider;

  public NoticeDataSourceImpl_Factory(Provider<NoticeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NoticeDataSourceImpl get() {
    // Pulls a NoticeApi from the provider on every call and builds a new NoticeDataSourceImpl, so
    // this factory caches nothing between calls.
    return newInstance(apiProvider.get());
  }

  public static NoticeDataSourceImpl_Factory create(Provider<NoticeApi> apiProvider) {
    return new NoticeDataSourceImpl_Factory(apiProvider);
  }

  public static NoticeDataSourceImpl newInstance(NoticeApi api) {
    return new NoticeDataSourceImpl(api);
  }
}
