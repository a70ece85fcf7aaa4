/*
 * Supplies KeyModule's key string as a Dagger Factory. create returns one shared instance, held in
 * a nested class initialized on first access, and provide fails on a null key through
 * checkNotNullFromProvides.
 */
package com.seltevo.youni.activities.contentDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContentDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
