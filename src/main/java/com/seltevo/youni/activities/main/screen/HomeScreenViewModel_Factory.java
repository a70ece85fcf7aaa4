/*
 * Builds HomeScreenViewModel instances for Dagger from five providers, one for each constructor
 * argument. The constructor or create() only stores the providers. Each get() pulls one value from
 * every provider and passes them to newInstance(), which calls the ViewModel constructor in the
 * same order. newInstance() can also be called directly with dependencies that are already
 * resolved.
 */
package com.seltevo.youni.activities.main.screen;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.ContentDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  /**
   * Supplies the first constructor argument; the four provider fields below follow the
   * constructor's parameter order.
   */
  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeScreenViewModel_Factory(Provider<ContentDataSource> contentDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.infoAndPolicyDataSourceProvider = infoAndPolicyDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Arguments are evaluated left to right, so the content source is requested first and the
   * SavedStateHandle last. If any provider throws, no ViewModel is built, and because nothing is
   * cached, every call constructs a new one.
   */
  @Override
  public HomeScreenViewModel get() {
    return newInstance(contentDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), infoAndPolicyDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Takes the providers in constructor order but resolves none of them, so dependencies are only
   * fetched once get() is called.
   */
  public static HomeScreenViewModel_Factory create(
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeScreenViewModel_Factory(contentDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, infoAndPolicyDataSourceProvider, savedStateHandleProvider);
  }

  public static HomeScreenViewModel newInstance(ContentDataSource contentDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      InfoAndPolicyDataSource infoAndPolicyDataSource, SavedStateHandle savedStateHandle) {
    return new HomeScreenViewModel(contentDataSource, focusDataSource, blackDataSource, infoAndPolicyDataSource, savedStateHandle);
  }
}
