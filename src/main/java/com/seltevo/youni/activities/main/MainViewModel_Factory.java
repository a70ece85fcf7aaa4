/*
 * Builds a MainViewModel whose only dependency is a SavedStateHandle from a Provider. get()
 * resolves the provider on each call. The static newInstance accepts an already-resolved handle.
 */
package com.seltevo.youni.activities.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MainViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MainViewModel get() {
    // Queries the provider each time and returns a new MainViewModel on every call.
    return newInstance(savedStateHandleProvider.get());
  }

  public static MainViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MainViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Calls the constructor directly, bypassing the provider.
   */
  public static MainViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MainViewModel(savedStateHandle);
  }
}
