/*
 * Builds MessageScreenViewModel instances for Dagger from a NoticeDataSource provider and a
 * SavedStateHandle provider. The constructor or create() only stores them. Each get() resolves
 * both, in that order, and passes them to newInstance(), which calls the ViewModel constructor.
 * newInstance() can also be used directly with values that are already resolved.
 */
package com.seltevo.youni.activities.main.screen;

import androidx.lifecycle.SavedStateHandle;

import com.seltevo.youni.core.net.datasource.NoticeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageScreenViewModel_Factory implements Factory<MessageScreenViewModel> {
  private final Provider<NoticeDataSource> noticeDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MessageScreenViewModel_Factory(Provider<NoticeDataSource> noticeDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.noticeDataSourceProvider = noticeDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Nothing is cached between calls, so each get() asks both providers again and constructs a
   * separate ViewModel.
   */
  @Override
  public MessageScreenViewModel get() {
    return newInstance(noticeDataSourceProvider.get(), savedStateHandleProvider.get());
  }

  public static MessageScreenViewModel_Factory create(
      Provider<NoticeDataSource> noticeDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MessageScreenViewModel_Factory(noticeDataSourceProvider, savedStateHandleProvider);
  }

  public static MessageScreenViewModel newInstance(NoticeDataSource noticeDataSource,
      SavedStateHandle savedStateHandle) {
    return new MessageScreenViewModel(noticeDataSource, savedStateHandle);
  }
}
