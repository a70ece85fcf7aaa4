/*
 * Turns KeyModule's LabelSelectViewModel key into a Dagger string factory. create returns one
 * shared instance from a nested holder class, whose static field the JVM sets up on first access.
 * provide checks KeyModule's result and throws if it is null, so get never returns null.
 */
package com.seltevo.youni.activities.publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LabelSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LabelSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LabelSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LabelSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LabelSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
