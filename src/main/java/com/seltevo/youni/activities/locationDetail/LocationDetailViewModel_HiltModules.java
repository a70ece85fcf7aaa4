/*
 * Registers LocationDetailViewModel with Dagger multibindings. BindsModule maps its fully
 * qualified class name to the instance as a ViewModel. KeyModule contributes that same name to a
 * set of strings.
 */
package com.seltevo.youni.activities.locationDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationDetailViewModel_HiltModules {
  private LocationDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.locationDetail.LocationDetailViewModel")
    public abstract ViewModel binds(LocationDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same string used as the map key above; keep both identical if the class moves.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.locationDetail.LocationDetailViewModel";
    }
  }
}
