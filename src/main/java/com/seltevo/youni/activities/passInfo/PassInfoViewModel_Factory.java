/*
 * Supplies PassInfoViewModel instances to Dagger. The constructor keeps a SavedStateHandle
 * provider, and each get() pulls a handle from it and passes it to newInstance, which runs the
 * view model constructor.
 */
package com.seltevo.youni.activities.passInfo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassInfoViewModel_Factory implements Factory<PassInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PassInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PassInfoViewModel get() {
    // The provider is queried on every call, so each get() builds a new view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PassInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PassInfoViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Builds the view model straight from a given handle, without a provider.
   */
  public static PassInfoViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PassInfoViewModel(savedStateHandle);
  }
}
