/*
 * Registers YouniActivityDetailViewModel with Hilt. BindsModule puts the view model into a map of
 * ViewModel keyed by its fully qualified class name. KeyModule adds that same string to a set of
 * keys.
 */
package com.seltevo.youni.activities.activityDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class YouniActivityDetailViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the outer class only groups the two
   * nested modules.
   */
  private YouniActivityDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.activityDetail.YouniActivityDetailViewModel")
    public abstract ViewModel binds(YouniActivityDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must be the same literal as the StringKey on binds, so the set entry and the map key
      // agree.
      return "com.seltevo.youni.activities.activityDetail.YouniActivityDetailViewModel";
    }
  }
}
