/*
 * Supplies PersonViewModel instances to Dagger. The constructor stores six providers: one for each
 * of five data sources and one for the SavedStateHandle. Each get() pulls one value from every
 * provider and passes them to newInstance, which runs the PersonViewModel constructor. create() is
 * a static shortcut for the constructor with the same arguments.
 */
package com.seltevo.youni.activities.person;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.AccDataSource;
import com.seltevo.youni.core.net.datasource.ActivityDataSource;
import com.seltevo.youni.core.net.datasource.BlackDataSource;
import com.seltevo.youni.core.net.datasource.ContentDataSource;
import com.seltevo.youni.core.net.datasource.FocusDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonViewModel_Factory implements Factory<PersonViewModel> {
  private final Provider<AccDataSource> accDataSourceProvider;

  private final Provider<ContentDataSource> contentDataSourceProvider;

  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<FocusDataSource> focusDataSourceProvider;

  private final Provider<BlackDataSource> blackDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This constructor, create() and newInstance() share one parameter order. Each position has a
   * distinct type, so a mismatch fails to compile instead of wiring in the wrong source.
   */
  public PersonViewModel_Factory(Provider<AccDataSource> accDataSourceProvider,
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
  public PersonViewModel get() {
    // Each get() makes six provider calls, in constructor order. Because the providers are queried
    // each time, every call returns a new view model; whether the data sources themselves are
    // shared depends on how they are bound.
    return newInstance(accDataSourceProvider.get(), contentDataSourceProvider.get(), activityDataSourceProvider.get(), focusDataSourceProvider.get(), blackDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static PersonViewModel_Factory create(Provider<AccDataSource> accDataSourceProvider,
      Provider<ContentDataSource> contentDataSourceProvider,
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<FocusDataSource> focusDataSourceProvider,
      Provider<BlackDataSource> blackDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PersonViewModel_Factory(accDataSourceProvider, contentDataSourceProvider, activityDataSourceProvider, focusDataSourceProvider, blackDataSourceProvider, savedStateHandleProvider);
  }

  /**
   * Takes the dependencies directly, so the view model can also be built without providers, for
   * example with hand-made data sources.
   */
  public static PersonViewModel newInstance(AccDataSource accDataSource,
      ContentDataSource contentDataSource, ActivityDataSource activityDataSource,
      FocusDataSource focusDataSource, BlackDataSource blackDataSource,
      SavedStateHandle savedStateHandle) {
    return new PersonViewModel(accDataSource, contentDataSource, activityDataSource, focusDataSource, blackDataSource, savedStateHandle);
  }
}
