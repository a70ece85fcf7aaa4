/*
 * Supplies a LoginApi to Dagger. Each get call resolves a Retrofit and calls ApiModule.LoginApi,
 * whose capitalized name the static method keeps.
 */
package com.seltevo.youni.core.net;

import com.seltevo.youni.core.net.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_LoginApiFactory implements Factory<LoginApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_LoginApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return LoginApi(retrofitProvider.get());
  }

  public static ApiModule_LoginApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_LoginApiFactory(retrofitProvider);
  }

  public static LoginApi LoginApi(Retrofit retrofit) {
    // A null from the module method throws here, so injection of LoginApi fails fast.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.LoginApi(retrofit));
  }
}
