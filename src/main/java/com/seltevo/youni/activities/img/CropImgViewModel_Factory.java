/*
 * Builds CropImgViewModel instances for Dagger from a single SavedStateHandle provider. The
 * provider is resolved only inside get and forwarded to the constructor through the static
 * newInstance.
 */
package com.seltevo.youni.activities.img;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CropImgViewModel_Factory implements Factory<CropImgViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CropImgViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CropImgViewModel get() {
    // Resolves the provider on every call, producing a new view model each time.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CropImgViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CropImgViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Shared construction point for get and direct callers.
   */
  public static CropImgViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CropImgViewModel(savedStateHandle);
  }
}
