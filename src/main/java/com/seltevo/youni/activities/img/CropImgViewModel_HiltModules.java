/*
 * Registers CropImgViewModel with Hilt through two Dagger modules. BindsModule maps the view model
 * into the ViewModel map keyed by its fully qualified class name. KeyModule adds the same name to
 * a string set.
 */
package com.seltevo.youni.activities.img;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CropImgViewModel_HiltModules {
  /**
   * The private constructor keeps this class a container for the nested modules only.
   */
  private CropImgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.img.CropImgViewModel")
    public abstract ViewModel binds(CropImgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.img.CropImgViewModel";
    }
  }
}
