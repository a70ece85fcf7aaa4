/*
 * Supplies a SysApi to Dagger. Each get call resolves a Retrofit from the provider and hands it to
 * ApiModule.sysApi.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.SysApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_SysApiFactory implements Factory<SysApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_SysApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SysApi get() {
    return sysApi(retrofitProvider.get());
  }

  public static ApiModule_SysApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_SysApiFactory(retrofitProvider);
  }

  public static SysApi sysApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into an immediate exception during
    // injection.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.sysApi(retrofit));
  }
}
