/*
 * Supplies the FocusRecommendViewModel key string to Dagger as a Factory by delegating to
 * KeyModule.provide, with checkNotNullFromProvides failing on a null result.
 */
package com.seltevo.youni.activities.focusRecommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FocusRecommendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FocusRecommendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FocusRecommendViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the JVM creates INSTANCE on the first create call, and every later call gets the
   * same object.
   */
  private static final class InstanceHolder {
    private static final FocusRecommendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FocusRecommendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
