/*
 * Holds only two private empty composable lambdas, one with a RowScope receiver.
 */
package com.seltevo.youni.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private val `lambda-1`: @Composable () -> Unit = {}
private val `lambda-2`: @Composable RowScope.() -> Unit = {}
