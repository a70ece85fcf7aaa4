/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance,
 * and get() delegates to the static provide(), which null-checks the key.
 */
package com.seltevo.youni.activities.passConsumeInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassConsumeInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PassConsumeInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PassConsumeInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single instance until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PassConsumeInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PassConsumeInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
