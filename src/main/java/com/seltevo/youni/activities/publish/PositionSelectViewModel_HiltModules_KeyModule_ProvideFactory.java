/*
 * Serves the PositionSelectViewModel key from KeyModule through a Dagger string factory. create
 * always returns the one instance kept in a nested holder class, which the JVM initializes lazily
 * when it is first accessed. provide throws if KeyModule returns null.
 */
package com.seltevo.youni.activities.publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PositionSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PositionSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PositionSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PositionSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PositionSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
