/*
 * Builds PublishContentViewModel instances for Dagger from three providers, supplying an
 * AccDataSource, a ContentDataSource and a SavedStateHandle. The static create method captures the
 * providers in a new factory. get resolves all three and forwards them to newInstance, which calls
 * the view model's constructor. newInstance takes ready-made dependencies, so it also works
 * without any providers.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.ContentDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The three provider fields are assigned once in the constructor, in the same order as the view
 * model's constructor parameters.
 */
public final class PublishContentViewModel_Factory implements Factory<PublishContentViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PublishContentViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PublishContentViewModel get() {
    // Resolves the providers in order: account source, content source, then saved state. Nothing
    // is cached, so repeated calls return separate PublishContentViewModel objects, each with its
    // own newly resolved dependencies.
    return newInstance(accDataSourceProvider.get(), contentDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static PublishContentViewModel_Factory create(
      Provider<AccDataSource> accDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PublishContentViewModel_Factory(accDataSourceProvider, contentDataSourceProvider, savedStateHandleProvider);
  }

  public static PublishContentViewModel newInstance(AccDataSource accDataSource,
      ContentDataSource contentDataSource, SavedStateHandle savedStateHandle) {
    return new PublishContentViewModel(accDataSource, contentDataSource, savedStateHandle);
  }
}
