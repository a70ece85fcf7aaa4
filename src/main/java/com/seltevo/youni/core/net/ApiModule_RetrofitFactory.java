/*
 * Builds the Retrofit instance that every API factory here consumes. Each get call resolves an
 * OkHttpClient from its provider and passes it to ApiModule.retrofit.
 */
package com.seltevo.youni.core.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(okHttpClientProvider.get());
  }

  public static ApiModule_RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_RetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws here rather than reaching the API factories, which
    // would otherwise call into it.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.retrofit(okHttpClient));
  }
}
