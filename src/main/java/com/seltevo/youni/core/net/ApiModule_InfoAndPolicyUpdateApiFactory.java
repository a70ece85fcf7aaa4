/*
 * Provides an InfoAndPolicyUpdateApi to Dagger. Each get call fetches a Retrofit from the stored
 * provider and delegates creation to ApiModule.infoAndPolicyUpdateApi.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.InfoAndPolicyUpdateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_InfoAndPolicyUpdateApiFactory implements Factory<InfoAndPolicyUpdateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_InfoAndPolicyUpdateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InfoAndPolicyUpdateApi get() {
    return infoAndPolicyUpdateApi(retrofitProvider.get());
  }

  public static ApiModule_InfoAndPolicyUpdateApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_InfoAndPolicyUpdateApiFactory(retrofitProvider);
  }

  public static InfoAndPolicyUpdateApi infoAndPolicyUpdateApi(Retrofit retrofit) {
    // Because a null module result raises an exception here, every class injecting this API can
    // rely on receiving a real instance.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.infoAndPolicyUpdateApi(retrofit));
  }
}
