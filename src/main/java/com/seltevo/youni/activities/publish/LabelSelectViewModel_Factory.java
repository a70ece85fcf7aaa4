/*
 * Builds LabelSelectViewModel instances for Dagger from two providers, one supplying a
 * ContentDataSource and one a SavedStateHandle. The static create method captures the providers in
 * a new factory. get pulls one value from each provider and passes them to newInstance.
 * newInstance forwards its arguments unchanged to the view model's constructor.
 */
package com.seltevo.youni.activities.publish;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.ContentDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabelSelectViewModel_Factory implements Factory<LabelSelectViewModel> {
  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LabelSelectViewModel_Factory(Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LabelSelectViewModel get() {
    // The argument order here must follow newInstance's parameters, content source first and saved
    // state second. Each call builds a fresh view model.
    return newInstance(contentDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static LabelSelectViewModel_Factory create(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LabelSelectViewModel_Factory(contentDataSourceProvider, savedStateHandleProvider);
  }

  public static LabelSelectViewModel newInstance(ContentDataSource contentDataSource,
      SavedStateHandle savedStateHandle) {
    return new LabelSelectViewModel(contentDataSource, savedStateHandle);
  }
}
