/*
 * Registers SelfPasscodeViewModel with Dagger multibindings. KeyModule adds the view model's
 * class-name string to a set of strings, and BindsModule binds the view model into a ViewModel map
 * under the same string. Private constructors keep both holders from being instantiated.
 */
package com.seltevo.youni.activities.selfPasscode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelfPasscodeViewModel_HiltModules {
  private SelfPasscodeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.selfPasscode.SelfPasscodeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.selfPasscode.SelfPasscodeViewModel")
    public abstract ViewModel binds(SelfPasscodeViewModel viewModel);
  }
}
