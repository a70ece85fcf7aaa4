/*
 * Registers NoticeViewModel with Hilt in two halves that must agree on one string. KeyModule adds
 * the class name to a set of strings, and BindsModule puts the view model into a ViewModel map
 * under that same name, so a factory holding both can look it up by key.
 */
package com.seltevo.youni.activities.notice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Cannot be instantiated; it only groups the modules that register NoticeViewModel.
 */
public final class NoticeViewModel_HiltModules {
  private NoticeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.notice.NoticeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule provides, or lookups by that name fail.
     */
    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.notice.NoticeViewModel")
    public abstract ViewModel binds(NoticeViewModel viewModel);
  }
}
