/*
 * Exposes KeyModule.provide as a Factory of String. get() and the static provide() both return the
 * PopularityViewModel class name after a null check, and create() always returns one shared
 * instance.
 */
package com.seltevo.youni.activities.main.screen.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopularityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PopularityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PopularityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Builds that shared instance the first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final PopularityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PopularityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
