/*
 * Exposes KeyModule.provide() to Dagger as a Factory of String. Both get() and the static
 * provide() return the class-name key, and checkNotNullFromProvides throws if that value were
 * null.
 */
package com.seltevo.youni.activities.main.screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivityScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivityScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: the JVM creates INSTANCE once, when create() first reads it, so every create()
   * call returns the same object.
   */
  private static final class InstanceHolder {
    private static final ActivityScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
