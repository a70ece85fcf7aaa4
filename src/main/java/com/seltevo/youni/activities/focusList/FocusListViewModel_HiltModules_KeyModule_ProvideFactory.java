/*
 * Hands the FocusListViewModel key string to Dagger as a Factory, delegating to KeyModule.provide
 * and rejecting a null result through checkNotNullFromProvides.
 */
package com.seltevo.youni.activities.focusList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FocusListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FocusListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FocusListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access, so create lazily makes one instance and
   * reuses it afterwards.
   */
  private static final class InstanceHolder {
    private static final FocusListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FocusListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
