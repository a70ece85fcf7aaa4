/*
 * Builds ImgViewViewModel instances for Dagger from two providers: a SavedStateHandle and an
 * InfoAndPolicyDataSource. Both are held unresolved until get, which fetches them and passes them
 * through newInstance to the constructor. The static create and newInstance serve callers with
 * providers or resolved values.
 */
package com.seltevo.youni.activities.img;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImgViewViewModel_Factory implements Factory<ImgViewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider;

  public ImgViewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.infoAndPolicyDataSourceProvider = infoAndPolicyDataSourceProvider;
  }

  @Override
  public ImgViewViewModel get() {
    // Resolves both providers on every call and returns a new view model. The saved-state-first
    // order must match newInstance and the constructor.
    return newInstance(savedStateHandleProvider.get(), infoAndPolicyDataSourceProvider.get());
  }

  /**
   * Only wraps the two providers; resolution waits until get.
   */
  public static ImgViewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider) {
    return new ImgViewViewModel_Factory(savedStateHandleProvider, infoAndPolicyDataSourceProvider);
  }

  /**
   * One construction point, so get and direct callers create the view model identically.
   */
  public static ImgViewViewModel newInstance(SavedStateHandle savedStateHandle,
      InfoAndPolicyDataSource infoAndPolicyDataSource) {
    return new ImgViewViewModel(savedStateHandle, infoAndPolicyDataSource);
  }
}
