/*
 * Registers EnterpriseViewModel for lookup by class name. KeyModule adds the name to a set of
 * strings, and BindsModule stores the view model in a map of ViewModel under that same name.
 */
package com.seltevo.youni.activities.main.screen.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EnterpriseViewModel_HiltModules {
  private EnterpriseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey on binds below, so the set entry and the map entry use the
      // same key.
      return "com.seltevo.youni.activities.main.screen.activity.EnterpriseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.main.screen.activity.EnterpriseViewModel")
    public abstract ViewModel binds(EnterpriseViewModel vm);
  }
}
