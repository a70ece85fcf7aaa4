/*
 * Builds ContentDetailViewModel from a ContentDataSource, FocusDataSource, BlackDataSource and
 * SavedStateHandle, each obtained from its own provider. The constructor or create only stores the
 * four providers, and nothing is resolved until get(). Each get() call reads every provider once
 * and hands the values to newInstance, so it returns a new ViewModel per call, while the lifetimes
 * of the dependencies are decided by the providers.
 */
package com.seltevo.youni.activities.contentDetail;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.ContentDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentDetailViewModel_Factory implements Factory<ContentDetailViewModel> {
  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ContentDetailViewModel_Factory(Provider<ContentDataSource> contentDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ContentDetailViewModel get() {
    // The four provider reads run in argument order, once per ViewModel built.
    return newInstance(contentDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static ContentDetailViewModel_Factory create(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Equivalent to calling the constructor.
    return new ContentDetailViewModel_Factory(contentDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the ViewModel straight from given values without any provider; get() delegates here.
   */
  public static ContentDetailViewModel newInstance(ContentDataSource contentDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      SavedStateHandle savedStateHandle) {
    return new ContentDetailViewModel(contentDataSource, focusDataSource, blackDataSource, savedStateHandle);
  }
}
