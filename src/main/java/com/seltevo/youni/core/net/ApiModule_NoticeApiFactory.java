/*
 * Provides a NoticeApi to Dagger. Each get call draws a Retrofit from the provider and forwards it
 * to ApiModule.noticeApi.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.NoticeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_NoticeApiFactory implements Factory<NoticeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_NoticeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoticeApi get() {
    return noticeApi(retrofitProvider.get());
  }

  public static ApiModule_NoticeApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_NoticeApiFactory(retrofitProvider);
  }

  public static NoticeApi noticeApi(Retrofit retrofit) {
    // The result is checked for null before it is returned, so a misconfigured module fails at
    // injection.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.noticeApi(retrofit));
  }
}
