/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance
 * from InstanceHolder, and get() delegates to the static provide().
 */
package com.seltevo.youni.activities.personInfoEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountDetailInfoItemEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountDetailInfoItemEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so no null ever
    // reaches the key set.
    return Preconditions.checkNotNullFromProvides(AccountDetailInfoItemEditorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccountDetailInfoItemEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDetailInfoItemEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
