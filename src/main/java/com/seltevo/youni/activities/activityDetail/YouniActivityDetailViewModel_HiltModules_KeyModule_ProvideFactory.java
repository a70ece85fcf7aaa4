/*
 * Exposes KeyModule's view model key string as a Dagger Factory. A single shared factory instance
 * is returned by create. Each get passes the string through a non-null check.
 */
package com.seltevo.youni.activities.activityDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YouniActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static YouniActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(YouniActivityDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE only when create first reads it, using the JVM's class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final YouniActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YouniActivityDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
