/*
 * Dagger module that supplies Dispatchers.Default as the CoroutineDispatcher binding; the provider
 * has no qualifier, so it binds the unqualified type.
 */
package com.seltevo.youni.di

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class DispatchersModule {
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
