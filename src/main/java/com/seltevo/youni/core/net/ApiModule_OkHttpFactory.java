/*
 * Exposes ApiModule's OkHttpClient to Dagger through one shared factory instance that needs no
 * inputs. Each get call asks the module again.
 */
package com.seltevo.youni.core.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_OkHttpFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return okHttp();
  }

  public static ApiModule_OkHttpFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient okHttp() {
    // Throws if the module returns null, which stops the Retrofit factory that depends on this
    // client from receiving null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.okHttp());
  }

  private static final class InstanceHolder {
    private static final ApiModule_OkHttpFactory INSTANCE = new ApiModule_OkHttpFactory();
  }
}
