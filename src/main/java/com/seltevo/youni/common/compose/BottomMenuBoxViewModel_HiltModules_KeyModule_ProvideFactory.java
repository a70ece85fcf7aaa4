/*
 * Hands the BottomMenuBoxViewModel key string to Dagger as a Factory by calling KeyModule.provide
 * and failing on a null result.
 */
package com.seltevo.youni.common.compose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomMenuBoxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomMenuBoxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, which the nested holder class creates lazily when it
    // is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomMenuBoxViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomMenuBoxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomMenuBoxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
