/*
 * Provides the CropImgViewModel key string to Dagger as a Factory through KeyModule.provide. A
 * null result is rejected by checkNotNullFromProvides.
 */
package com.seltevo.youni.activities.img;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CropImgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CropImgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CropImgViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first use, so create builds one shared instance lazily and
   * then reuses it.
   */
  private static final class InstanceHolder {
    private static final CropImgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CropImgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
