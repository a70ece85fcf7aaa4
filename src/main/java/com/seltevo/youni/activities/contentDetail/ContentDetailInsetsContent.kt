/*
 * Composes the activity's detail screen inside Accompanist's ProvideWindowInsets and a Material
 * Surface, so ContentDetailContent and its descendants can read window insets.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

class ContentDetailInsetsContent(private val activity: ContentDetailActivity) {
    @Composable
    operator fun invoke() {
        ProvideWindowInsets {
            Surface {
                ContentDetailContent(activity = activity)
            }
        }
    }
}
