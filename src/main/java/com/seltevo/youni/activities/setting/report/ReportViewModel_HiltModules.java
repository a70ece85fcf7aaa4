/*
 * Registers ReportViewModel with Hilt through two Dagger modules. One binds the class into a
 * ViewModel map keyed by its fully qualified name, and the other adds that same name to a string
 * set.
 */
package com.seltevo.youni.activities.setting.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.setting.report.ReportViewModel")
    public abstract ViewModel binds(ReportViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must stay identical to the StringKey on binds, because the set entry and the map
      // key identify the same view model.
      return "com.seltevo.youni.activities.setting.report.ReportViewModel";
    }
  }
}
