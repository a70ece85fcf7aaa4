/*
 * Wraps the OpinionViewModel key from KeyModule as a Dagger Factory of String. create always hands
 * out a single lazily built instance, and get delegates to the null-checked static provide.
 */
package com.seltevo.youni.activities.setting.opinion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpinionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OpinionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OpinionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class delays creating INSTANCE until create first runs.
   */
  private static final class InstanceHolder {
    private static final OpinionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OpinionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
