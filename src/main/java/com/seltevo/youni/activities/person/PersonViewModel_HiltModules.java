/*
 * Registers PersonViewModel with Hilt by its fully qualified class name. KeyModule adds the name
 * to a string set, and BindsModule binds the view model into a ViewModel map under that name.
 */
package com.seltevo.youni.activities.person;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PersonViewModel_HiltModules {
  private PersonViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule so that both entries name one class.
      return "com.seltevo.youni.activities.person.PersonViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.person.PersonViewModel")
    public abstract ViewModel binds(PersonViewModel vm);
  }
}
