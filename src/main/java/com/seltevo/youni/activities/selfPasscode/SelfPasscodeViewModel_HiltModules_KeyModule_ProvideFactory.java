/*
 * Exposes KeyModule's class-name key as a Dagger Factory. Both get and the static provide return
 * KeyModule.provide() after a non-null check, and create returns one shared instance.
 */
package com.seltevo.youni.activities.selfPasscode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelfPasscodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelfPasscodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelfPasscodeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the instance is created on the first call to create, and class initialization
   * guarantees only one across threads.
   */
  private static final class InstanceHolder {
    private static final SelfPasscodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelfPasscodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
