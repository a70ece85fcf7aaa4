/*
 * Supplies an ActivityApi to Dagger. Each get call resolves a Retrofit and passes it to
 * ApiModule.ActivityApi, whose capitalized name this static method mirrors.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.ActivityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ActivityApiFactory implements Factory<ActivityApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ActivityApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityApi get() {
    return ActivityApi(retrofitProvider.get());
  }

  public static ApiModule_ActivityApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ActivityApiFactory(retrofitProvider);
  }

  public static ActivityApi ActivityApi(Retrofit retrofit) {
    // A null result from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.ActivityApi(retrofit));
  }
}
