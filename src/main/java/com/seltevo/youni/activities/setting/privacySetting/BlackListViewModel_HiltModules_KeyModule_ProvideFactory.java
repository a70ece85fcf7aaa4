/*
 * Exposes the BlackListViewModel key string from KeyModule as a Dagger Factory. create always
 * returns one shared instance, and get returns the same non-null string as the static provide.
 */
package com.seltevo.youni.activities.setting.privacySetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlackListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlackListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the provides method makes this call throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(BlackListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the singleton until create first reads it.
   */
  private static final class InstanceHolder {
    private static final BlackListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlackListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
