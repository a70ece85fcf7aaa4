/*
 * Registers MessageScreenViewModel with Hilt through two Dagger modules keyed by its fully
 * qualified class name. KeyModule adds the name to a set of strings, and BindsModule places the
 * ViewModel in a ViewModel map under that name.
 */
package com.seltevo.youni.activities.main.screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MessageScreenViewModel_HiltModules {
  private MessageScreenViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.main.screen.MessageScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This StringKey must stay identical to the string KeyModule.provide() returns, or the name in
     * the set will not match the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.main.screen.MessageScreenViewModel")
    public abstract ViewModel binds(MessageScreenViewModel vm);
  }
}
