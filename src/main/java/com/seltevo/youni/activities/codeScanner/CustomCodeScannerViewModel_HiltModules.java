/*
 * Registers CustomCodeScannerViewModel with Dagger multibindings. BindsModule puts the instance
 * into a map of ViewModels under its fully qualified class name, and KeyModule adds that same name
 * to a set of strings. The two strings must match exactly, so renaming or moving the class means
 * changing both.
 */
package com.seltevo.youni.activities.codeScanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomCodeScannerViewModel_HiltModules {
  private CustomCodeScannerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.codeScanner.CustomCodeScannerViewModel")
    public abstract ViewModel binds(CustomCodeScannerViewModel input);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.codeScanner.CustomCodeScannerViewModel";
    }
  }
}
