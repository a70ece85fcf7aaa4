/*
 * Qualifier annotation for telling injected bindings apart; BINARY retention keeps it in compiled
 * classes.
 */
package com.seltevo.youni.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
