/*
 * Hands ConversationListViewModel_HiltModules.KeyModule's key string to Dagger as a
 * Factory<String>. Instance get() and static provide() both go through the same null-checked path.
 */
package com.seltevo.youni.activities.main.screen.activity.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The class holds no state, so one shared instance serves every caller. The holder class creates
 * it lazily on the first create().
 */
public final class ConversationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Calls the module on every get() instead of caching the result.
    return provide();
  }

  public static ConversationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call; no new factory is ever created.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(ConversationListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConversationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConversationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
