/*
 * Registers PublishActivityViewModel with Dagger in two places. KeyModule contributes its fully
 * qualified class name to a set of strings, and BindsModule binds the view model into a ViewModel
 * map under that same string key. The two literals refer to one class and must remain identical.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PublishActivityViewModel_HiltModules {
  private PublishActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.publish.PublishActivityViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.publish.PublishActivityViewModel")
    public abstract ViewModel binds(PublishActivityViewModel vm);
  }
}
