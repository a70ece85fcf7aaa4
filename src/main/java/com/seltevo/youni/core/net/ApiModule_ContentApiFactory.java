/*
 * Produces a ContentApi for Dagger. It resolves a Retrofit from its provider on each get call and
 * hands it to ApiModule.contentApi.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ContentApiFactory implements Factory<ContentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ContentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApi get() {
    return contentApi(retrofitProvider.get());
  }

  public static ApiModule_ContentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ContentApiFactory(retrofitProvider);
  }

  public static ContentApi contentApi(Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null return from the module, so dependents never receive
    // a null ContentApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.contentApi(retrofit));
  }
}
