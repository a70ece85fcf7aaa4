/*
 * Exposes KeyModule's class-name key as a Dagger Factory. Both get and the static provide return
 * KeyModule.provide() after a non-null check, and create returns one shared instance.
 */
package com.seltevo.youni.activities.setting.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountCloseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountCloseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountCloseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the instance is built on the first call to create, and class initialization
   * guarantees a single one across threads.
   */
  private static final class InstanceHolder {
    private static final AccountCloseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountCloseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
