/*
 * Registers ConversationListViewModel with Dagger through two modules. BindsModule puts it into a
 * ViewModel map under its full class name, and KeyModule adds that same name to a String set.
 */
package com.seltevo.youni.activities.main.screen.activity.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConversationListViewModel_HiltModules {
  /**
   * Private and empty: the class only groups the two modules and is never instantiated.
   */
  private ConversationListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string KeyModule provides; renaming the view model means changing
     * both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel")
    public abstract ViewModel binds(ConversationListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel";
    }
  }
}
