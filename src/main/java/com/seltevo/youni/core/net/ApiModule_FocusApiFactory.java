/*
 * Produces a FocusApi for Dagger. Each get call resolves a Retrofit and passes it to
 * ApiModule.focusApi.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.FocusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_FocusApiFactory implements Factory<FocusApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_FocusApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FocusApi get() {
    return focusApi(retrofitProvider.get());
  }

  public static ApiModule_FocusApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_FocusApiFactory(retrofitProvider);
  }

  public static FocusApi focusApi(Retrofit retrofit) {
    // The non-null check throws when the module yields null, so the error surfaces when the API is
    // provided.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.focusApi(retrofit));
  }
}
