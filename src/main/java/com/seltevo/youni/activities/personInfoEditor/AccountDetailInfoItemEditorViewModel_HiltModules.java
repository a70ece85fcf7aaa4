/*
 * Registers AccountDetailInfoItemEditorViewModel with Hilt by its fully qualified class name.
 * KeyModule adds the name to a string set, and BindsModule binds the view model into a ViewModel
 * map under that name.
 */
package com.seltevo.youni.activities.personInfoEditor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountDetailInfoItemEditorViewModel_HiltModules {
  private AccountDetailInfoItemEditorViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule so that the set entry and the map entry name one
      // class.
      return "com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.personInfoEditor.AccountDetailInfoItemEditorViewModel")
    public abstract ViewModel binds(AccountDetailInfoItemEditorViewModel vm);
  }
}
