/*
 * A callable that reports the Exiting pop state through the supplied update callback.
 */
package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.activities.main.screen.InfluencePopState

internal class ExitCommentBoxAction(
    private val update: (InfluencePopState) -> Unit
) {

    operator fun invoke(){
        update(InfluencePopState.Exiting)
    }
}
