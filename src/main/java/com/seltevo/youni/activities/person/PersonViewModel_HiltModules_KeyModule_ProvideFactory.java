/*
 * Supplies the String that PersonViewModel_HiltModules.KeyModule.provide() returns, both through
 * the Factory instance's get() and through the static provide(), while create() hands out one
 * shared instance.
 */
package com.seltevo.youni.activities.person;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Nothing is cached here, so each get() calls KeyModule.provide() again.
    return provide();
  }

  public static PersonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller receives the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with a null-pointer error if provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(PersonViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared instance, built on the first create() call. The factory has no state.
   */
  private static final class InstanceHolder {
    private static final PersonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
