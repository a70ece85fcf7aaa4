/*
 * Provides an AccApi to Dagger. Each get call takes a Retrofit from its provider and passes it to
 * ApiModule.accApi.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.AccApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_AccApiFactory implements Factory<AccApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_AccApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccApi get() {
    return accApi(retrofitProvider.get());
  }

  public static ApiModule_AccApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_AccApiFactory(retrofitProvider);
  }

  public static AccApi accApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so a missing API fails at
    // injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.accApi(retrofit));
  }
}
