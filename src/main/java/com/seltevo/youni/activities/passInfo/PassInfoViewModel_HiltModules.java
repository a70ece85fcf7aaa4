/*
 * Registers PassInfoViewModel with Hilt by its fully qualified class name. KeyModule adds the name
 * to a string set, and BindsModule binds the view model into a ViewModel map under that name.
 */
package com.seltevo.youni.activities.passInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PassInfoViewModel_HiltModules {
  private PassInfoViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule so that both entries name one class.
      return "com.seltevo.youni.activities.passInfo.PassInfoViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.passInfo.PassInfoViewModel")
    public abstract ViewModel binds(PassInfoViewModel vm);
  }
}
