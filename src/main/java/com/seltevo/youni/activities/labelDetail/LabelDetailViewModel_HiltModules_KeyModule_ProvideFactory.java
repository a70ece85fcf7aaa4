/*
 * Exposes the view model's key string as a Dagger Factory by delegating to KeyModule.provide. It
 * reuses one shared, stateless instance.
 */
package com.seltevo.youni.activities.labelDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LabelDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LabelDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(LabelDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom delays creating INSTANCE until create() first touches it, and JVM class
   * initialization makes that lazy setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final LabelDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LabelDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
