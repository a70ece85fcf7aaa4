package com.seltevo.youni.common

import androidx.compose.runtime.Composable

/**
 * All four are empty composables; invoking any emits nothing.
 */
private val `lambda-1`: @Composable () -> Unit = {}
private val `lambda-2`: @Composable () -> Unit = {}
private val `lambda-3`: @Composable () -> Unit = {}
private val `lambda-4`: @Composable () -> Unit = {}
