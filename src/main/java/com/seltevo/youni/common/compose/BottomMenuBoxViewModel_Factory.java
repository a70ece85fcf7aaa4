/*
 * Creates BottomMenuBoxViewModel instances for Dagger from six providers: five network data
 * sources and a SavedStateHandle. The constructor only stores the providers, so building the
 * factory resolves nothing. Each get call fetches one value from every provider and passes them to
 * newInstance, which means every call constructs a separate view model.
 */
package com.seltevo.youni.common.compose;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.ActivityDataSource;
import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.ContentDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomMenuBoxViewModel_Factory implements Factory<BottomMenuBoxViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Keeping providers rather than resolved values defers creating the data sources until a view
  // model is actually requested.
  public BottomMenuBoxViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accDataSourceProvider = accDataSourceProvider;
    this.contentDataSourceProvider = contentDataSourceProvider;
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.focusDataSourceProvider = focusDataSourceProvider;
    this.blackDataSourceProvider = blackDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BottomMenuBoxViewModel get() {
    // The arguments follow the parameter order of newInstance and of the view model constructor.
    // Each parameter has a distinct type, so a misordered argument fails type checking instead of
    // silently swapping dependencies.
    return newInstance(accDataSourceProvider.get(), contentDataSourceProvider.get(), activityDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  // A static helper that only wraps the given providers. None of them is resolved until get is
  // called on the returned factory.
  public static BottomMenuBoxViewModel_Factory create(Provider<AccDataSource> accDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BottomMenuBoxViewModel_Factory(accDataSourceProvider, contentDataSourceProvider, activityDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  // Builds the view model directly from dependencies that are already resolved, bypassing the
  // providers entirely. get relies on this method, so both paths produce identically wired
  // objects.
  public static BottomMenuBoxViewModel newInstance(AccDataSource accDataSource,
      ContentDataSource contentDataSource, ActivityDataSource activityDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      SavedStateHandle savedStateHandle) {
    return new BottomMenuBoxViewModel(accDataSource, contentDataSource, activityDataSource, focusDataSource, blackDataSource, savedStateHandle);
  }
}
