/*
 * Registers AtSelectViewModel with Dagger twice. KeyModule contributes its fully qualified class
 * name to a string set, and BindsModule binds the view model into a ViewModel map keyed by that
 * same name. Both literals must be kept equal whenever the class is renamed or moved.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AtSelectViewModel_HiltModules {
  private AtSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.publish.AtSelectViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.publish.AtSelectViewModel")
    public abstract ViewModel binds(AtSelectViewModel vm);
  }
}
