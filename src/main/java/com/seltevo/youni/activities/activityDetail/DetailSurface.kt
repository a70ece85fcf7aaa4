/*
 * Composable that wraps the detail content in a Material Surface, constructing
 * YouniActivityDetailContent from the hosting activity on each composition.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

class DetailSurface(
    private val activity: YouniActivityDetailActivity,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Surface {
            YouniActivityDetailContent(this.activity)()
        }
    }
}
