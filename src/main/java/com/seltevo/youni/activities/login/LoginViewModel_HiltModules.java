/*
 * Registers LoginViewModel with Dagger multibindings. BindsModule maps its fully qualified class
 * name to the instance as a ViewModel. KeyModule contributes that same name to a set of strings.
 */
package com.seltevo.youni.activities.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same string as the map key above; both must change together if the class is
     * renamed.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.login.LoginViewModel";
    }
  }
}
