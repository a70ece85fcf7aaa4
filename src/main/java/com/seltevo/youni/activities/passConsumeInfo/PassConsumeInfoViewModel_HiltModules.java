/*
 * Registers PassConsumeInfoViewModel with Hilt under its fully qualified class name. KeyModule
 * adds the name to a string set, and BindsModule maps the same name to the view model in a
 * ViewModel map.
 */
package com.seltevo.youni.activities.passConsumeInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PassConsumeInfoViewModel_HiltModules {
  private PassConsumeInfoViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the @StringKey in BindsModule so that both entries name one class.
      return "com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.passConsumeInfo.PassConsumeInfoViewModel")
    public abstract ViewModel binds(PassConsumeInfoViewModel vm);
  }
}
