/*
 * Exposes the NoticeSettingViewModel key string from KeyModule as a Dagger Factory. create always
 * returns one shared instance, and both get and the static provide return that non-null string.
 */
package com.seltevo.youni.activities.setting.noticeSetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws instead of letting a null from the provides method enter the
    // graph.
    return Preconditions.checkNotNullFromProvides(NoticeSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the singleton until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final NoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoticeSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
