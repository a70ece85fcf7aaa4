/*
 * Holds a composable lambda with an empty body, so it draws nothing.
 */
package com.seltevo.youni.activities.main.screen.activity

import androidx.compose.runtime.Composable

object ComposableSingletonsMineActivityActivity {
  internal val emptyPageContent: @Composable () -> Unit = { }
}
