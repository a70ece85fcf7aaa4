/*
 * Keeps one composable lambda that shows the popularity empty-list image, its title string and a
 * second hint string.
 */
package com.seltevo.youni.activities.main.screen.activity

import androidx.compose.runtime.Composable
import com.seltevo.youni.R
import com.seltevo.youni.common.compose.EmptyBox

object ComposableSingletonsPopularityActivity {
  internal val emptyListBox: @Composable () -> Unit = {
    EmptyBox(
      R.mipmap.empty_activity_activity, R.string.empty_activity_popularity,
      R.string.empty_activity_popularity_hint
    )
  }
}
