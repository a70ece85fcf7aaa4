/*
 * Supplies AccountDetailInfoItemEditorViewModel instances to Dagger. The constructor keeps four
 * providers, for an InfoAndPolicyDataSource, an AccDataSource, a SysDataSource and a
 * SavedStateHandle. Each get() pulls one value from every provider and hands them to newInstance,
 * which runs the view model constructor. create() is a static shortcut for the constructor.
 */
package com.seltevo.youni.activities.personInfoEditor;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource;
import com.seltevo.youni.core.net.datasource.SysDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailInfoItemEditorViewModel_Factory implements Factory<AccountDetailInfoItemEditorViewModel> {
  private final Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider;

  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<SysDataSource> sysDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Here InfoAndPolicyDataSource comes first and AccDataSource second, the reverse of
   * AccountDetailInfoEditorViewModel_Factory. The order must match this view model's constructor.
   */
  public AccountDetailInfoItemEditorViewModel_Factory(
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<AccDataSource> accDataSourceProvider,
      Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.infoAndPolicyDataSourceProvider = infoAndPolicyDataSourceProvider;
    this.accDataSourceProvider = accDataSourceProvider;
    this.sysDataSourceProvider = sysDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AccountDetailInfoItemEditorViewModel get() {
    // Each get() makes four provider calls, in constructor order, so every call returns a new view
    // model.
    return newInstance(infoAndPolicyDataSourceProvider.get(), accDataSourceProvider.get(), sysDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static AccountDetailInfoItemEditorViewModel_Factory create(
      Provider<InfoAndPolicyDataSource> infoAndPolicyDataSourceProvider,
      Provider<AccDataSource> accDataSourceProvider, Provider<SysDataSource> sysDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AccountDetailInfoItemEditorViewModel_Factory(infoAndPolicyDataSourceProvider, accDataSourceProvider, sysDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from given dependencies, without providers; the argument order
   * is the same as in the constructor above.
   */
  public static AccountDetailInfoItemEditorViewModel newInstance(
      InfoAndPolicyDataSource infoAndPolicyDataSource, AccDataSource accDataSource,
      SysDataSource sysDataSource, SavedStateHandle savedStateHandle) {
    return new AccountDetailInfoItemEditorViewModel(infoAndPolicyDataSource, accDataSource, sysDataSource, savedStateHandle);
  }
}
