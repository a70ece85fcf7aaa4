/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance
 * from InstanceHolder, and get() delegates to the static provide().
 */
package com.seltevo.youni.activities.personInfoEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountDetailInfoEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountDetailInfoEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so no null reaches the
    // key set.
    return Preconditions.checkNotNullFromProvides(AccountDetailInfoEditorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccountDetailInfoEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDetailInfoEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
