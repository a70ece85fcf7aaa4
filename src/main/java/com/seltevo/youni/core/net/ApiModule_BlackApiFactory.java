/*
 * Supplies a BlackApi to Dagger. Every get call pulls a Retrofit from the provider and forwards it
 * to ApiModule.blackApi.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.BlackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_BlackApiFactory implements Factory<BlackApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_BlackApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlackApi get() {
    return blackApi(retrofitProvider.get());
  }

  public static ApiModule_BlackApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_BlackApiFactory(retrofitProvider);
  }

  public static BlackApi blackApi(Retrofit retrofit) {
    // Wraps the module result in a non-null check, so a null result makes injection fail at once.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.blackApi(retrofit));
  }
}
