/*
 * Holds one stored composable that shows the enterprise empty-list image and message for
 * EnterpriseScreen.
 */
package com.seltevo.youni.activities.main.screen.activity

import androidx.compose.runtime.Composable
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

object ComposableSingletonsEnterpriseActivity {
  internal val emptyListBox: @Composable () -> Unit = {
    EmptyBox(R.mipmap.empty_activity_activity, R.string.empty_activity_enterprise)
  }
}
