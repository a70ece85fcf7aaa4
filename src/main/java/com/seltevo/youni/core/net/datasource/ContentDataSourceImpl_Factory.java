/*
 * Supplies ContentDataSourceImpl objects to Dagger, each built around a ContentApi drawn from the
 * provider this factory holds.
 */
package com.seltevo.youni.core.net.datasource;

import com.seltevo.youni.core.net.api.ContentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentDataSourceImpl_Factory implements Factory<ContentDataSourceImpl> {
  private final Provider<ContentApi> apiProvider;

  public ContentDataSourceImpl_Factory(Provider<ContentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ContentDataSourceImpl get() {
    // Pulls a ContentApi from the provider on every call and wraps it in a new
    // ContentDataSourceImpl, so this factory keeps no instance between calls.
    return newInstance(apiProvider.get());
  }

  public static ContentDataSourceImpl_Factory create(Provider<ContentApi> apiProvider) {
    return new ContentDataSourceImpl_Factory(apiProvider);
  }

  public static ContentDataSourceImpl newInstance(ContentApi api) {
    return new ContentDataSourceImpl(api);
  }
}
