/*
 * Exposes the PrivacySettingViewModel key from KeyModule as a Dagger Factory of String. create
 * always returns a single shared instance, and get delegates to the static provide, which checks
 * the value for null.
 */
package com.seltevo.youni.activities.setting.privacySetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacySettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrivacySettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(PrivacySettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class delays building INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final PrivacySettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacySettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
