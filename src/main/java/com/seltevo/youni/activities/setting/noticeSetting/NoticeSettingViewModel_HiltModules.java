/*
 * Registers NoticeSettingViewModel for Hilt's view model lookup. BindsModule adds the instance to
 * a multibound map of ViewModel keyed by its fully qualified class name. KeyModule adds that same
 * name to a multibound set of strings.
 */
package com.seltevo.youni.activities.setting.noticeSetting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoticeSettingViewModel_HiltModules {
  private NoticeSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here is the same string that KeyModule.provide contributes to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingViewModel")
    public abstract ViewModel binds(NoticeSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.setting.noticeSetting.NoticeSettingViewModel";
    }
  }
}
