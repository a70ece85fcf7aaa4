/*
 * Supplies AccountDetailInfoEditorViewModel instances to Dagger. The constructor keeps providers
 * for an AccDataSource, an InfoAndPolicyDataSource and a SavedStateHandle. Each get() pulls one
 * value from each and hands them to newInstance, which runs the view model constructor. create()
 * is a static shortcut for the constructor.
 */
package com.seltevo.youni.activities.personInfoEditor;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailInfoEditorViewModel_Factory implements Factory<AccountDetailInfoEditorViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AccountDetailInfoEditorViewModel_Factory(
      Provider<AccDataSource> accDataSourceProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.infoAndPolicyDataSourceProvider = infoAndPolicyDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AccountDetailInfoEditorViewModel get() {
    // All three providers are queried on every call, in constructor order, so each get() yields a
    // new view model.
    return newInstance(accDataSourceProvider.get(), infoAndPolicyDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static AccountDetailInfoEditorViewModel_Factory create(
      Provider<AccDataSource> accDataSourceProvider,
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AccountDetailInfoEditorViewModel_Factory(accDataSourceProvider, infoAndPolicyDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the view model constructor; the three types differ, so a swap fails
   * to compile. This method can also build the view model without providers.
   */
  public static AccountDetailInfoEditorViewModel newInstance(AccDataSource accDataSource,
      InfoAndPolicyDataSource infoAndPolicyDataSource, SavedStateHandle savedStateHandle) {
    return new AccountDetailInfoEditorViewModel(accDataSource, infoAndPolicyDataSource, savedStateHandle);
  }
}
