/*
 * Supplies KeyModule's key string as a Dagger Factory. create returns one shared instance, held in
 * a nested class that is initialized on first access, and provide fails on a null key through
 * checkNotNullFromProvides.
 */
package com.seltevo.youni.activities.codeScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CustomCodeScannerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
