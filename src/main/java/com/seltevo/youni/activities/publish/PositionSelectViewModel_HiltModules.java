/*
 * Registers PositionSelectViewModel with Dagger twice. KeyModule adds the fully qualified class
 * name to a string set, and BindsModule binds the view model into a ViewModel map under that
 * identical string. If the class is moved or renamed, both literals must be updated together.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PositionSelectViewModel_HiltModules {
  private PositionSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.publish.PositionSelectViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.publish.PositionSelectViewModel")
    public abstract ViewModel binds(PositionSelectViewModel vm);
  }
}
